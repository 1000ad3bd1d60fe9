package home;

import app.connect.ConnectFragment;

/** The owner of the connect screen's ad callbacks (ConnectAdCallback): its fragment. */
public interface HomeController {
    ConnectFragment getHost();
}
