/*
 * Runs as one test that asserts nothing and only reports; native graphics mode makes Robolectric
 * draw real pixels, which the saved picture needs.
 */
package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): mvn -B test -Dtest=StartApp [-Dstart.seconds=12] [-Dstart.picture=top.png]
 * starts the app from its launcher activity, prints each screen started and the texts on top, and
 * can save a picture of the top screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Integer.getInteger gives 12 when start.seconds is unset or not a number, and true is
        // passed here where the tests pass false.
        AppRunner app = new AppRunner(true).start(Integer.getInteger("start.seconds", 12));
        System.out.println("top: " + app.top().getClass().getSimpleName() + " " + app.texts());
        String picture = System.getProperty("start.picture");
        if (picture != null) {
            app.savePicture(picture);
        }
    }
}
