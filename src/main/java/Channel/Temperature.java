/*
 * Writes the measurement file's T field, in degrees Celsius, as one column with six decimal
 * places.
 */
package Channel;

import java.io.IOException;
import java.util.Locale;

public class Temperature extends Channel {

	public Temperature() {
		super("Temperature", "(deg C)");
	}

	@Override
	public void printEU(Locale l) throws IOException {
		String myformatstring=null;
		if (ChannelName.length()>EUFieldWidth) {
			myformatstring="%1$" + ChannelName.length() + "." + EUFieldPrecision + "f";
		} else {
			myformatstring="%1$" + EUFieldWidth + "." + EUFieldPrecision + "f";
		}
		String myprintstring = String.format(l, myformatstring, currentMeasurementFile.T);
		this.printColumn(myprintstring);
	}

}
