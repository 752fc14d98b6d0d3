// Stand-in for the media/ads libraries' period component, which TaggedDispatcher's callers hand in.
package internal;

public interface PeriodComponent {
}
