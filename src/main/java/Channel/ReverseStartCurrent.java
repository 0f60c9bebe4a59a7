/*
 * Writes a current value from the measurement file, in mA, under the Reverse Start Current
 * heading, with one decimal place.
 */
package Channel;

import java.io.IOException;
import java.util.Locale;

public class ReverseStartCurrent extends Channel {

	public ReverseStartCurrent() {
		super("Reverse Start Current","(mA)");
	}

	@Override
	public void printEU(Locale l) throws IOException {
		String myformatstring=null;
		// The 21-character name gives %1$21.1f; printColumn then pads the text to 23 after the
		// comma.
		if (ChannelName.length()>EUFieldWidth) {
			myformatstring="%1$" + ChannelName.length() + "." + 1 + "f";
		} else {
			myformatstring="%1$" + EUFieldWidth + "." + 1 + "f";
		}
		String myprintstring = String.format(l, myformatstring, currentMeasurementFile.PeakCurrent);
		this.printColumn(myprintstring);
	}


}
