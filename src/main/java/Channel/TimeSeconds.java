/*
 * Writes the measurement file's scanTime as a whole number right-aligned in 24 characters, using a
 * fixed 24-wide column format in place of the name-based one.
 */
package Channel;

import java.io.IOException;
import java.util.Locale;

public class TimeSeconds extends Channel {

	public TimeSeconds() {
		super("Unix Timestamp", "(Second)");
		// Fixed 24-character column for the timestamp
		formatstring = "  %1$24s";
	}
	
	@Override
	public void printEU(Locale l) throws IOException {
		String myformatstring="%1$24d";
		String myprintstring = String.format(myformatstring, currentMeasurementFile.scanTime);
		this.printColumn(myprintstring);	
	}
}
