package com.braletra.beiji.pay;

/**
 * Reads the status code out of a raw payment result of the form
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResultParser {

    private String resultStatus;

    public PayResultParser(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // The last part that starts with resultStatus= wins. For example, resultStatus={9000}
        // gives "9000" once the braces are removed.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = part.substring("resultStatus=".length()).replace("{", "")
                        .replace("}", "").trim();
            }
        }
    }

    /**
     * The status as read; null when the result holds none.
     */
    public String getResultCode() {
        return resultStatus;
    }
}
