/*
 * JsonPrinter that writes byte, short, int and long values as unsigned decimals, reading each bit
 * pattern as non-negative, so byte -1 prints as 255. When the unsigned flag is true, every number
 * goes through printQuoted, otherwise through print. Long values need their own digit loop because
 * Java has no unsigned long formatting on this path.
 */
package json;

import output.JsonPrinter;

public final class UnsignedJsonWriter extends JsonPrinter {

    public final boolean unsigned;

    public UnsignedJsonWriter(ValueSink valueSink, boolean unsigned) {
        super(valueSink);
        this.unsigned = unsigned;
    }

    @Override
    public final void printByte(byte value) {
        if (unsigned) {
            printQuoted(String.valueOf(value & 0xFF));
        } else {
            print(String.valueOf(value & 0xFF));
        }
    }

    @Override
    public final void printInt(int value) {
        if (unsigned) {
            // Widening to long and masking with 0xffffffffL removes sign extension, so int -1
            // becomes 4294967295.
            printQuoted(Long.toString(((long) value) & 0xffffffffL, 10));
        } else {
            print(Long.toString(((long) value)  & 0xffffffffL, 10));
        }
    }

    @Override
    public final void printLong(long value) {
        if (unsigned) {
            String str;
            if (value == 0L) {
                str = "0";
            } else if (value > 0) {
                str = Long.toString(value, 10);
            } else {
                // Unsigned decimal form: a logical shift then division by 5 gives value / 10
                char[] digits = new char[64];
                int i = 63;
                long radix = (long) 10;
                long quotient = (value >>> 1) / 5;
                // value minus quotient times 10 is the last digit: for value -1 (2^64-1 unsigned),
                // quotient is (2^63-1)/5 = 1844674407370955161 and the wrapped difference is 5, so
                // the output is 18446744073709551615.
                digits[63] = Character.forDigit((int) (value - (quotient * radix)), 10);
                // quotient is at most (2^64-1)/10, below Long.MAX_VALUE, so the ordinary signed %
                // and / give correct digits from here on.
                while (quotient > 0) {
                    i--;
                    digits[i] = Character.forDigit((int) (quotient % radix), 10);
                    quotient /= radix;
                }
                str = new String(digits, i, 64 - i);
            }
            printQuoted(str);
            return;
        }
        String str;
        if (value == 0L) {
            str = "0";
        } else if (value > 0) {
            str = Long.toString(value, 10);
        } else {
            // Same digit extraction as the quoted branch; the only difference is that the result
            // is passed to print.
            char[] digits = new char[64];
            int i = 63;
            long radix = (long) 10;
            long quotient = (value >>> 1) / 5;
            digits[63] = Character.forDigit((int) (value - (quotient * radix)), 10);
            while (quotient > 0) {
                i--;
                digits[i] = Character.forDigit((int) (quotient % radix), 10);
                quotient /= radix;
            }
            str = new String(digits, i, 64 - i);
        }
        print(str);
    }

    @Override
    public final void printShort(short value) {
        if (unsigned) {
            // Masking with 0xFFFF turns short -1 into 65535 before conversion.
            printQuoted(String.valueOf(value & 0xFFFF));
        } else {
            print(String.valueOf(value & 0xFFFF));
        }
    }
}
