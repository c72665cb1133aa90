/*
 * Stand-in for com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
 * (extension-mediasession, served only as 2.19.1, which does not work with core 2.14.2): it keeps
 * the session and the player and sets the session active while a player is set.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

  public final MediaSessionCompat mediaSession;

  @Nullable private Player player;

  public MediaSessionConnector(MediaSessionCompat mediaSession) {
    this.mediaSession = mediaSession;
  }

  public void setPlayer(@Nullable Player player) {
    this.player = player;
    if (player != null) {
      mediaSession.setActive(true);
    }
  }
}
