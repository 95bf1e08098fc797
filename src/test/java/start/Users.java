package start;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user does on a screen that starts nothing by itself, so that the start command reaches the next screen.
 */
final class Users {

    private Users() {}

    static List<Intent> act(Activity activity) {
        return new ArrayList<>();
    }
}
