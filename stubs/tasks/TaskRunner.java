// Stand-in for the tasks library's runner of a task group.
package tasks;

import internal.TaskGroup;

public class TaskRunner {
	public final Object group;

	public TaskRunner(TaskGroup group) {
		this.group = group;
	}
}
