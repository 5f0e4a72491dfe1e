/*
 * Shares one fixed pool of five threads, which runs the export jobs that ExportLambda submits.
 */
package app.sharing;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutor {

    public static final ExecutorService executor = Executors.newFixedThreadPool(5);

}
