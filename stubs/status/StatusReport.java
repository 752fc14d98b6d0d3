// Stand-in for the ads library's status report: its entries.
package status;

import java.util.List;

public class StatusReport {
	public final List<?> entries;

	public StatusReport(List<?> entries) {
		this.entries = entries;
	}

	public List<?> getEntries() {
		return entries;
	}
}
