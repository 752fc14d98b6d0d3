// Stand-in for the media/ads libraries' period component provider, which TaggedDispatcher's callers hand in.
package internal;

public interface ComponentProvider {
	PeriodComponent createPeriod();
}
