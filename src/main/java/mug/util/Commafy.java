/*
 * Formats a number with commas grouping the thousands and a fixed count of decimal places.
 */
package mug.util;

public class Commafy
{
    public static String toString(double value, int dec)
    {
	double absV = Math.abs(value);
	long leftSide = (long)Math.floor(absV);

	long mult = 1;
	for (int i = 0; i < dec; i++)
	    {
		mult *= 10;
	    }
	// Example: 1234.567 with dec 2 gives leftSide 1234, mult 100 and rightSide round(56.7) = 57;
	// the loop below then yields "1,234.57".
	long rightSide = Math.round((absV - leftSide) * mult);
	// Rounding the fraction up to a whole carries into the integer part
	if (rightSide >= mult)
	    {
		// Example: 9.996 with dec 2 rounds rightSide to 100, which becomes 0 while leftSide
		// becomes 10, giving "10.00".
		rightSide -= mult;
		leftSide++;
	    }
	StringBuffer buff = new StringBuffer();
	while(leftSide > 999)
	    {
		buff.insert(0, formatLong(leftSide % 1000, 3));
		buff.insert(0, ",");
		leftSide /= 1000;
	    }
	buff.insert(0, leftSide);
	if (value < 0)
	    buff.insert(0, "-");

	if (dec > 0)
	    {
		// If there is no rightSide, we should return a zero.
		buff.append(".");
		buff.append(formatLong(rightSide, dec));
	    }
	return buff.toString();
    }

    /**
     * Left-pads with zeros to size digits, so 7 with size 3 gives "007".
     */
    protected static String formatLong(long value, int size)
    {
	StringBuffer buff = new StringBuffer();
	buff.append(value);
	for (int i = size - buff.length(); i > 0; i--)
	    {
		buff.insert(0, "0");
	    }
	return buff.toString();
    }
}
