/*
 * Writes the measurement file's Wipes count as a whole number in one column.
 */
package Channel;

import java.io.IOException;
import java.util.Locale;

public class Wipes extends Channel {
	
	public Wipes() {
		super("Wipes Completed", "(none)");
	}

	@Override
	public void printEU(Locale l) throws IOException {
		String myformatstring=null;
		if (ChannelName.length()>EUFieldWidth) {
			// The 15-character name gives %1$15d, so 42 is right-aligned in 15 characters with no
			// decimals.
			myformatstring="%1$" + ChannelName.length() + "d";
		} else {
			myformatstring="%1$" + EUFieldWidth + "d";
		}
		String myprintstring = String.format(l, myformatstring, currentMeasurementFile.Wipes);
		this.printColumn(myprintstring);
	}

}
