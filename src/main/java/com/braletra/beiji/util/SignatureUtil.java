package com.braletra.beiji.util;

/**
 * Utility class computing a SHA-1 hex digest of a string
 */
public class SignatureUtil
{
    /**
     * private helper function for bit manipulation
     */
    private static int safeAdd(int x, int y)
    {
        // Adds in 16-bit halves; the result equals plain int addition modulo 2^32.
        int lsw = (x & 0xFFFF) + (y & 0xFFFF);
        int msw = (x >> 16) + (y >> 16) + (lsw >> 16);
        return (msw << 16) | (lsw & 0xFFFF);
    }

    /**
     * private helper function for bit manipulation
     */
    private static int rotateLeft(int num, int cnt)
    {
        // cnt must lie in 1..31 for a true 32-bit rotation.
        return (num << cnt) | (num >>> (32 - cnt));
    }

    /**
     * private helper function for sha1 algorithm
     */
    private static int sha1RoundConstant(int t)
    {
        // t is the round index 0..79; each run of 20 rounds uses its own constant.
        if (t < 20)
            return (int) 1518500249L;

        if (t < 40)
            return (int) 1859775393L;

        if (t < 60)
            return (int) -1894007588L;

        return (int) -899497514L;
    }

    /**
     * private helper function for sha1 algorithm
     */
    private static int sha1Function(int t, int b, int c, int d)
    {
        // Rounds 20-39 and 60-79 share the same parity function.
        if (t < 20)
            return (b & c) | ((~b) & d);

        if (t < 40)
            return b ^ c ^ d;

        if (t < 60)
            return (b & c) | (b & d) | (c & d);

        return b ^ c ^ d;
    }

    /**
     * private helper function for int[] expanding
     * 
     * @param x original int[]
     * @param index highest index the array must hold
     * @return x expanded int[]
     */
    private static int[] ensureCapacity(int[] x, int index)
    {
        int iLen = x.length;
        if (iLen < index + 1)
        {
            int[] temp = new int[index + 1];
            // New slots are zero, which the padding words rely on.
            for (int i = 0; i < index; i++)
                temp[i] = 0;
            for (int i = 0; i < iLen; i++)
                temp[i] = x[i];
            x = temp;
        }
        return x;

    }

    /**
     * private helper function packing the low byte of each char into
     * big-endian 32-bit words
     */
    private static int[] stringToWordArray(String str)
    {
        if (str == null)
            str = "";
        // Eight ints per char is far more than needed; the copy below trims it.
        int[] output = new int[str.length() * 8];

        int temp = 0;
        int count = 0;
        for (int i = 0; i < str.length() * 8; i += 8)
        {
            temp = 255 & (int) str.charAt(i / 8);
            // Only the low byte of each char is used, so chars differing only in the high byte
            // hash alike. Chars pack big-endian, four per word.
            output[i >> 5] |= (temp << (24 - i % 32));
        }
        for (int i = 0; i < output.length; i++)
        {
            // Stops at the first word past the text; it and any words after it are all zero.
            if (i * 32 >= str.length() * 8)
            {
                break;
            }
            count++;

        }
        int[] result = new int[count];
        for (int i = 0; i < count; i++)
        {
            result[i] = output[i];

        }
        return result;

    }

    /**
     * private helper function for getting sha1 hash
     * 
     * @return a hash int[]
     */
    private static int[] computeSha1(int[] a, int len)
    {
        int[] x = ensureCapacity(a, len >> 5);
        // Sets 0x80 in the byte right after the message; len is in bits. e.g. len 24 lands in the
        // low byte of word 0.
        int temp = 128 << (24 - len % 32);
        x[len >> 5] = x[len >> 5] | temp;
        x = ensureCapacity(x, ((len + 64 >> 9) << 4) + 15);
        // The bit length goes in the last word of the final 512-bit block; e.g. len 24 goes to
        // index 15, and len 448 goes to index 31, which adds a second block. Only 32 bits of
        // length are stored.
        x[((len + 64 >> 9) << 4) + 15] = len;

        int[] w = new int[80];
        int a0 = 1732584193;
        int b = -271733879;
        int c = -1732584194;
        int d = 271733878;
        int e = -1009589776;

        int olda, oldb, oldc, oldd, olde;

        // Each 16-word chunk is one 512-bit block.
        for (int i = 0; i < x.length; i += 16)
        {
            olda = a0;
            oldb = b;
            oldc = c;
            oldd = d;
            olde = e;

            for (int j = 0; j < 80; j++)
            {
                if (j < 16)
                {
                    w[j] = x[i + j];
                }
                else
                    w[j] = rotateLeft(w[j - 3] ^ w[j - 8] ^ w[j - 14] ^ w[j - 16], 1);

                int t = safeAdd(safeAdd(rotateLeft(a0, 5), sha1Function(j, b, c, d)),
                        safeAdd(safeAdd(e, w[j]), sha1RoundConstant(j)));

                e = d;
                d = c;
                c = rotateLeft(b, 30);
                b = a0;
                a0 = t;

            }
            a0 = safeAdd(a0, olda);
            b = safeAdd(b, oldb);
            c = safeAdd(c, oldc);
            d = safeAdd(d, oldd);
            e = safeAdd(e, olde);

        }

        int[] result = new int[] { a0, b, c, d, e };
        return result;
    }

    /**
     * converting int[] to hex String
     */
    private static String toHexString(int[] a)
    {
        String b16 = "0123456789abcdef";

        String result = "";
        char a0;
        char a1;
        for (int i = 0; i < a.length * 4; i++)
        {
            a0 = b16.charAt((a[i >> 2] >> ((3 - i % 4) * 8 + 4)) & 15);
            a1 = b16.charAt((a[i >> 2] >> ((3 - i % 4) * 8)) & 15);
            // Each word gives 8 hex digits, high nibble first, so five words give 40 characters.
            result = result + new Character(a0).toString() + new Character(a1).toString();
        }
        return result;
    }

    /**
     * public method for getting an hex String of a SHA-1 hash
     */
    public static String sha1Hex(String str)
    {
        // Null is hashed as the empty string.
        if (str == null)
            str = "";
        int[] h = computeSha1(stringToWordArray(str), str.length() * 8);
        String result = toHexString(h);

        return result;
    }
}
