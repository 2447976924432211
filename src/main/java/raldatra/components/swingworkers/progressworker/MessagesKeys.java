package raldatra.components.swingworkers.progressworker;

/**
 * <p>
 * Message keys used by the progress worker.
 * </p>
 * 
 */
public class MessagesKeys {
    /**
     * <p>
     * Error title key.
     * </p>
     */
    public static final String ERROR_TITLE = "error.title";

    /**
     * <p>
     * Error cause key.
     * </p>
     */
    public static final String ERROR_CAUSE = "error.cause";
}
