/*
 * Writes the measurement file's RSource value, in ohms, as one column with one decimal place.
 */
package Channel;

import java.io.IOException;
import java.util.Locale;

public class RSource extends Channel {
	public RSource() {
		super("Source Resistance", "(Ohm)");
	}

	@Override
	public void printEU(Locale l) throws IOException {
		String myformatstring=null;
		// The 17-character name gives %1$17.1f, so 150.0 is right-aligned in 17 characters.
		if (ChannelName.length()>EUFieldWidth) {
			myformatstring="%1$" + ChannelName.length() + "." + 1 + "f";
		} else {
			myformatstring="%1$" + EUFieldWidth + "." + 1 + "f";
		}
		String myprintstring = String.format(l, myformatstring, currentMeasurementFile.RSource);
		this.printColumn(myprintstring);	
	}

}
