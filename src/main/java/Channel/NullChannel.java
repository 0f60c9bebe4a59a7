/*
 * A placeholder channel whose value, name and unit methods write nothing, so it adds no column to
 * a row.
 */
package Channel;

import java.io.IOException;
import java.util.Locale;

public class NullChannel extends Channel {
				
	public NullChannel() {
		super("Null Channel", "()");
	}

	@Override
	public void printEU(Locale l) throws IOException {
		// Do nothing
		return;
	}

	@Override
	public void printChannelName() throws IOException {
		// Do nothing
		return;
	}

	@Override
	public void printChannelUnit() throws IOException {
		// Do nothing
		return;
	}

}
