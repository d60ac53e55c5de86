package com.lightysoft.logmx.util;

import javax.swing.Timer;

/**
 * Runs a task once on the Swing event thread, a delay after the last time it was scheduled.
 */
public final class DelayedTask {
	private final Timer timer;

	public DelayedTask(long delayMs, String name, final Runnable task) {
		this.timer = new Timer((int) delayMs, e -> task.run());
		timer.setActionCommand(name);
		timer.setRepeats(false);
	}

	/**
	 * Runs the task after the delay, and not before if it is scheduled again meanwhile.
	 */
	public void schedule() {
		timer.restart();
	}
}
