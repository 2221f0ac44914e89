package com.braletra.beiji.pay;

/**
 * Reads the status code out of a raw payment result of the form
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResultParser {

    // Given when the result holds no numeric status: "order payment failed", which the pay
    // screen treats as not paid.
    private static final String FAILED = "4000";

    private String resultStatus;

    public PayResultParser(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = part.substring("resultStatus=".length()).replace("{", "")
                        .replace("}", "").trim();
            }
        }
    }

    /**
     * Always a number in text, since the caller parses it without a check.
     */
    public String getResultCode() {
        if (resultStatus != null && resultStatus.matches("-?\\d{1,9}")) {
            return resultStatus;
        }
        return FAILED;
    }
}
