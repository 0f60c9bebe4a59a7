/*
 * Writes the measurement file's battery voltage, in volts, as one column with six decimal places.
 */
package Channel;

import java.io.IOException;
import java.util.Locale;

public class Battery extends Channel {

	public Battery() {
		super("Battery", "(Volt)");
	}
	
	@Override
	public void printEU(Locale l) throws IOException {
		String myformatstring=null;
		// "Battery" has 7 characters, so the 12-wide branch applies and 3.7 becomes 3.700000
		// right-aligned in 12 characters.
		if (ChannelName.length()>EUFieldWidth) {
			myformatstring="%1$" + ChannelName.length() + "." + EUFieldPrecision + "f";
		} else {
			myformatstring="%1$" + EUFieldWidth + "." + EUFieldPrecision + "f";
		}
		String myprintstring = String.format(l, myformatstring, currentMeasurementFile.Battery);
		this.printColumn(myprintstring);
	}
}
