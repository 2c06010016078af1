// Stand-in for the radio player plug-in's service.
package com.cheebeez.radio_player;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.ArrayList;
import session.CustomCommand;

/**
 * Logs each custom command in received and replies with an empty bundle.
 */
public class RadioPlayerService extends Service {
    public final ArrayList received = new ArrayList();

    public Bundle onCustomCommand(CustomCommand command, Bundle args) {
        received.add(command);
        return Bundle.EMPTY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
