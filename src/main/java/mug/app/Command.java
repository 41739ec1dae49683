/*
 * Base for chained commands: each command holds one successor and decides for itself whether to
 * call executeNext, so a command that returns early stops the chain.
 */
package mug.app;

/**
 * Abstract base for command objects.
 */
public abstract class Command {
    private Command _next;
    public abstract void execute();

    /**
     * Sets next command to execute.
     */
    public Command setNext(Command cmd) {
        _next = cmd;
        // Returning this allows chains to be built inline, as in new CloseCommand(app).setNext(new
        // QuitCommand()).
        return this;
    }

    /**
     * Executes next command (not the specified command).
     */
    protected void executeNext() {
        if (_next != null) {
            _next.execute();
        }
    }

    /**
     * Executes specified command, appending next command
     * if any to the end of the specified command's execution
     * sequence. For example, to save before the next command
     * that was originally specified, use:
     * <pre>
     * executeNext(new SaveCommand(myframe, false));
     * </pre>
     */
    protected void executeNext(Command cmd) {
        // Any successor that cmd already had is replaced by this command's own successor.
        cmd.setNext(_next).execute();
    }
}
