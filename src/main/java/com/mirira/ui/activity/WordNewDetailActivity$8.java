/*
 * Audio playback listener that stops the activity's animDrawable when playback completes and
 * ignores changes in playing state.
 */
package com.mirira.ui.activity;

import com.mirafen.lib_audio.AudioPlayerManager;

class WordNewDetailActivity$8 implements AudioPlayerManager.DefaultPlayingChangedListener {
  final WordNewDetailActivity this$0;

  WordNewDetailActivity$8(WordNewDetailActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public void isPlayingComplete() {
    this.this$0.animDrawable.stop();
  }

  @Override
  public void isPlayingChanged(boolean playing) {}
}
