/*
 * Hook that MultipleChoiceDialog calls with itself and the chosen option text.
 */
package mug.ui;

public interface Callback {
    public void execute(Object source, Object arg);
}
