// Stand-in for the tasks library's task group: its listener hears how each task ends.
package internal;

public class TaskGroup {
	public interface Listener {
		void onTaskSucceeded(Task task);

		void onTaskFailed(Task task, Throwable error);
	}

	public final Listener listener;

	public TaskGroup(Listener listener) {
		this.listener = listener;
	}
}
