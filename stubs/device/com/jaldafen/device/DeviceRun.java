// Stand-in for the person using the phone: plays a steps file on the Device, with the app hosted by Robolectric. Not a test: `mvn test` does not run it (see README, "Start the app").
package com.jaldafen.device;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the steps file named by the system property steps (default stubs/steps/first-drive.txt)
 * against the scenario folder named by scenario (default stubs/scenario), one step a line; # starts
 * a comment. The steps:
 * <pre>
 * tap ID_NAME|TEXT             taps the view with this id, or else showing this text (the rest
 *                              of the line), in the topmost window showing one
 * menu ID_NAME                 picks this item of the options menu of the screen on top
 * back                         presses back
 * grant location|overlay       allows the location permission / drawing over other apps
 * fix LAT LON SPEED BEARING    a GPS fix; speed in m/s, bearing in degrees
 * wait SECONDS                 lets the app and the engine run; the app's alarms go off
 * start CLASS [KEY=VALUE ...]  opens one of the app's activities with string extras, e.g. .ui.SplashActivity
 * boot                         restarts the phone: BOOT_COMPLETED to the app's receivers
 * notification [ACTION]        presses this action of the notification (Stop), or the notification
 * save NAME                    writes each visible window to target/device/NAME-N-WINDOW.png
 * print                        prints the texts on screen, other apps' screens, maps, new toasts
 *                              and notifications
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Device.AppServices.class)
public class DeviceRun {

    @Test
    public void play() throws Exception {
        final File steps = new File(System.getProperty("steps", "stubs/steps/first-drive.txt"));
        final List<String> lines = Files.readAllLines(steps.toPath());
        final Device device = new Device(new File("target/device"));
        device.start(new File(System.getProperty("scenario", "stubs/scenario")));
        try {
            for (int number = 1; number <= lines.size(); number++) {
                final String[] words = lines.get(number - 1).replaceAll("#.*", "").trim().split("\\s+");
                if (words[0].isEmpty()) {
                    continue;
                }
                System.out.println("> " + String.join(" ", words));
                switch (words[0]) {
                    case "tap":
                        device.tap(String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
                        break;
                    case "menu":
                        device.menu(words[1]);
                        break;
                    case "back":
                        device.back();
                        break;
                    case "grant":
                        device.grant(words[1]);
                        break;
                    case "fix":
                        device.fix(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                                Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                        break;
                    case "wait":
                        device.waitFor(Double.parseDouble(words[1]));
                        break;
                    case "start":
                        device.startActivity(words[1], Arrays.copyOfRange(words, 2, words.length));
                        break;
                    case "boot":
                        device.boot();
                        break;
                    case "notification":
                        device.notification(words.length > 1 ? words[1] : null);
                        break;
                    case "save":
                        device.save(words[1]);
                        break;
                    case "print":
                        device.print();
                        break;
                    default:
                        throw new IllegalArgumentException(steps + ":" + number + ": no step " + words[0]);
                }
            }
        } finally {
            device.stop();
        }
    }
}
