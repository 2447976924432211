package raldatra.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/** Runs test code on the event dispatch thread and finds components. */
public class SwingTestSupport {

  public interface Body {
    void run() throws Exception;
  }

  /** Runs body on the event dispatch thread, rethrowing what it throws. */
  public static void edt(final Body body) throws Exception {
    // A one-slot array, because the lambda can only capture effectively final locals.
    final Exception[] failure = new Exception[1];
    try {
      // invokeAndWait throws an Error when called on the event dispatch thread, so edt must never
      // be nested.
      SwingUtilities.invokeAndWait(() -> {
        try {
          body.run();
        } catch (Exception e) {
          // Every Exception is kept here, so only Errors such as failed assertions reach
          // InvocationTargetException.
          failure[0] = e;
        }
      });
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof Error) throw (Error) e.getCause();
      // Not reached in practice, because body exceptions never escape the lambda.
      throw (Exception) e.getCause();
    }
    if (failure[0] != null) throw failure[0];
  }

  /** @return the first component of the type inside container, depth first */
  public static <T> T find(Container container, Class<T> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Sends the component a mouse event of the given id at x, y. */
  public static void mouse(Component c, int id, int x, int y, int modifiers) {
    // A synchronous dispatch of a single button-1 event that is not a popup trigger.
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, 1, false, MouseEvent.BUTTON1));
  }
}
