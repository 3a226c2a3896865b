// Stand-in for Minecraft's server: execute() queues each task until the host runs the queued tasks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
