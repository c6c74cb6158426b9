/*
 * Wraps one ExoPlayer in a lazily created singleton with three modes: a single source, a source
 * repeated a set number of times (optionally clipped to a millisecond range), and a list played
 * item by item with optional wrap-around. Every source is read through a disk cache, and preload
 * can fetch the first megabyte ahead of time. Repeats and list steps come from player state
 * callbacks that post a restart on the handler after timeInterval milliseconds. isTaskGoOn,
 * cleared by the pause methods, decides whether those restarts resume playing.
 */
package com.mirafen.lib_audio;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.mirafen.lib_base.thread.QjyThreadPool;
import com.mirafen.lib_base.utils.ListUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioPlayerManager {

    /**
     * Created on the first getInstance call; creating it builds the player, so AudioHelper.init
     * must already have supplied a context.
     */
    private static AudioPlayerManager instance;
    /**
     * 当前播放音频地址
     */
    private String mCurrentUrl = "";
    //播放器
    private SimpleExoPlayer mediaPlayer;
    /**
     * Last value reported to a playWithTimes listener, not read from the player; playWithTimes
     * returns early while it is true.
     */
    public boolean isPlaying;

    /**
     * 任务的状态
     */
    private boolean isTaskGoOn = true;

    /**
     * Reads through simpleCache and falls back to the default source, so every source prepared
     * here fills the cache as it plays.
     */
    private CacheDataSourceFactory dataSourceFactory;
    private MediaSource mCurrentMediaSource;
    /**
     * Remaining plays including the current one, decremented as each play ends.
     */
    private int mCurrentPlayTimes;
    /**
     * Gap in milliseconds between the end of one play or list item and the start of the next.
     */
    private long timeInterval = 1000;

    /**
     * Only the most recently posted restart is kept, which is the one resetPlayer can cancel.
     */
    private Runnable delayRunnable;
    /**
     * The no-argument constructor binds to the looper of the thread that first calls getInstance;
     * delayed restarts and range checks run there.
     */
    private Handler handler = new Handler();
    private IsPlayingChangedListener listener;

    private List<String> currentAudioList;
    private int audioListPosition;
    private boolean isRecycle;
    private AudioListPlayListener audioListPlayListener;
    private MyEventListener myEventListener;
    private CacheKeyFactory cacheKeyFactory;
    private SimpleCache simpleCache;

    private AudioPlayerManager() {
        createPlayer();
    }

    public static AudioPlayerManager getInstance() {
        synchronized (AudioPlayerManager.class) {
            if (instance == null) {
                instance = new AudioPlayerManager();
            }
        }
        return instance;
    }

    public SimpleExoPlayer getMediaPlayer() {
        return mediaPlayer;
    }


    /**
     * 预加载
     *
     * @param url 地址
     */
    public void preload(String url) {
        // Requests the first 1024 * 1024 bytes (1 MiB) from offset zero, keyed by the url string.
        // CacheUtil.cache downloads on the calling thread, and failures are only printed.
        DataSpec dataSpec = new DataSpec(Uri.parse(url), 0L,
                1024 * 1024, url);

        try {
            CacheUtil.cache(dataSpec, simpleCache, cacheKeyFactory,
                    dataSourceFactory.createDataSource(),
                    null, new AtomicBoolean(false));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setAudioUrl(String url) {
            mCurrentUrl = url;
        try {
            // Preparing with playWhenReady false loads the source without starting it; start() or
            // the caller must set it to true. Exceptions are only printed.
            mCurrentMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(url));
            mediaPlayer.prepare(mCurrentMediaSource);
            mediaPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setAudioUrlAndStart(String url) {
        mCurrentUrl = url;
        try {
            mCurrentMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(url));
            mediaPlayer.prepare(mCurrentMediaSource);
            mediaPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called outside the try, so it runs even if preparation threw.
        start();
    }

    public void setAudioFile(File file) {
        try {
            //删除指定文件的缓存
            CacheUtil.remove(simpleCache, CacheUtil.generateKey(Uri.fromFile(file)));

            mCurrentMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.fromFile(file));
            mediaPlayer.prepare(mCurrentMediaSource);
            mediaPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        mediaPlayer.setPlayWhenReady(true);
    }


    public boolean isPlaying() {
        // True only when media is ready and the player is set to play; a buffering or paused
        // player gives false.
        return mediaPlayer.getPlaybackState() == Player.STATE_READY
                && mediaPlayer.getPlayWhenReady();
    }

    /**
     * The listener is added to the current player and is not removed here. Urls starting with
     * "http" are streamed; anything else is treated as a local file path.
     */
    public void playWithCompletionListener(String url, Player.EventListener listener) {
        if (listener != null) {
            mediaPlayer.addListener(listener);
        }
        if (url.startsWith("http")){
            setAudioUrl(url);
        }else {
            setAudioFile(new File(url));
        }

        mediaPlayer.setPlayWhenReady(true);

    }

    /**
     * description：播放音频
     *
     * @param url        音频地址     url 可以是本地的,也可以是远程路径
     * @param playTimes 播放次数  必须大于等于1
     */
    public void playWithTimes(String url, int playTimes) {
        // A new task is refused while the previous one reports playing.
        if(isPlaying){
            return;
        }
        mCurrentUrl = url;


        // Replaces the player with a new instance, which drops the listeners added to the old one
        // and cancels a pending restart.
        resetPlayer();
        isTaskGoOn = true;
        mCurrentPlayTimes = playTimes;
        // The check comes after resetPlayer, so an invalid count still stops what was playing
        // before the exception.
        if (mCurrentPlayTimes < 1) {
            throw new IllegalArgumentException("please input right playTimes！！！");
        }


        if (url.startsWith("http")){
            setAudioUrl(url);
        }else {
            setAudioFile(new File(url));
        }



        // Example: playTimes 3 plays three times. The first two STATE_ENDED events take the count
        // from 3 to 2 and from 2 to 1, each posting a restart after timeInterval; the third sees 1
        // and stops.
        mediaPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED && mCurrentPlayTimes > 1) {
                    mCurrentPlayTimes--;
                    delayRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Preparing the same source again restarts it from the beginning.
                            mediaPlayer.prepare(mCurrentMediaSource);
                            mediaPlayer.setPlayWhenReady(isTaskGoOn);
                        }
                    };
                    handler.postDelayed(delayRunnable, timeInterval);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                AudioPlayerManager.this.isPlaying = isPlaying;
                if (listener != null) {
                    listener.isPlayingChanged(isPlaying);
                    // Any change to not playing, including the gap between repeats or a pause,
                    // also reaches a DefaultPlayingChangedListener as isPlayingComplete.
                    if (!isPlaying && listener instanceof DefaultPlayingChangedListener) {
                        ((DefaultPlayingChangedListener) listener).isPlayingComplete();
                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Errors reach a DefaultPlayingChangedListener as completion as well; a plain
                // IsPlayingChangedListener is not told.
                if (listener != null && listener instanceof DefaultPlayingChangedListener) {
                    ((DefaultPlayingChangedListener) listener).isPlayingComplete();
                }
            }
        });

        start();
    }

    /**
     * description：播放音频
     *
     * @param url        音频地址     url 可以是本地的,也可以是远程路径
     * @param playTimes 播放次数  必须大于等于1
     */
    public void playWithTimes(String url, int playTimes, int fromTime, int toTime) {
        if(isPlaying){
            return;
        }
        mCurrentUrl = url;


        resetPlayer();
        isTaskGoOn = true;
        mCurrentPlayTimes = playTimes;
        if (mCurrentPlayTimes < 1) {
            throw new IllegalArgumentException("please input right playTimes！！！");
        }


        if (url.startsWith("http")){
            setAudioUrl(url);
        }else {
            setAudioFile(new File(url));
        }



        mediaPlayer.addListener(new Player.EventListener() {
            // Waits the wall-clock time left until toTime, which is the remaining media time
            // divided by the playback speed: 4000 ms left at speed 2.0 waits 2000 ms. At or past
            // toTime it stops the player and passes STATE_ENDED to this listener itself, which
            // schedules the next repeat.
            private final Runnable rangeCheck = new Runnable() {
                @Override
                public void run() {
                    long remaining = toTime - mediaPlayer.getCurrentPosition();
                    if (remaining <= 0) {
                        mediaPlayer.setPlayWhenReady(false);
                        mediaPlayer.stop(true);
                        onPlayerStateChanged(false, Player.STATE_ENDED);
                    } else {
                        handler.postDelayed(this, (long) (remaining / mediaPlayer.getPlaybackParameters().speed));
                    }
                }
            };

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED && mCurrentPlayTimes > 1) {
                    mCurrentPlayTimes--;
                    delayRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.prepare(mCurrentMediaSource);
                            // The seek follows prepare so each repeat begins at fromTime rather
                            // than at zero.
                            mediaPlayer.seekTo(fromTime);
                            mediaPlayer.setPlayWhenReady(isTaskGoOn);
                        }
                    };
                    handler.postDelayed(delayRunnable, timeInterval);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                AudioPlayerManager.this.isPlaying = isPlaying;
                if (listener != null) {
                    listener.isPlayingChanged(isPlaying);
                }
                // Any queued check is removed first so at most one is pending; a new one is posted
                // only while playing, since the position does not move while paused.
                handler.removeCallbacks(rangeCheck);
                if (isPlaying) {
                    handler.post(rangeCheck);
                }
            }


        });

        // Sets the start position of the first play before playback begins.
        mediaPlayer.seekTo(fromTime);
        start();
        while (isPlaying) {
            long currentPosition = mediaPlayer.getCurrentPosition();
            System.out.println("endTime---"+toTime+"currentPosition---"+currentPosition);
            if (currentPosition >= toTime) {
                mediaPlayer.setPlayWhenReady(false);
                mediaPlayer.stop(true);

                break;

            }
        }
    }

    /**
     * description：继续播放任务
     */
    public void goOnCurrentTask() {
        // Restarts the stored url from the beginning with the stored count. Earlier repeats have
        // already decremented it, so only the remaining plays are made, and any range from the
        // four-argument form is not kept.
        if (TextUtils.isEmpty(mCurrentUrl) || mediaPlayer == null) {
            return;
        }
        playWithTimes(mCurrentUrl, mCurrentPlayTimes);
    }

    /**
     * description：暂停当前的任务
     */
    public void pauseCurrentTask() {
        if (TextUtils.isEmpty(mCurrentUrl) || mediaPlayer == null) {
            return;
        }
        if (isPlaying()) {
            mediaPlayer.setPlayWhenReady(false);
        }
        // Cleared even when nothing was playing, so a restart already posted by a repeat will
        // prepare without playing.
        isTaskGoOn = false;
    }


    /**
     * description：播放和暂停的切换
     */
    public void playOrPause() {
        if (isPlaying()) {
            mediaPlayer.setPlayWhenReady(false);
        } else {
            mediaPlayer.setPlayWhenReady(true);
        }
    }


    /**
     * The speed is applied in both branches; the range check in playWithTimes divides by the
     * current speed, so changing it also changes that wait.
     */
    public void switchSpeed(float speed) {
        if (isPlaying()) {

            getMediaPlayer().setPlaybackParameters(new PlaybackParameters(speed));

        } else {
            getMediaPlayer().setPlaybackParameters(new PlaybackParameters(speed));
            getMediaPlayer().setPlayWhenReady(false);

        }
    }

    /**
     * With reset true the player also drops the prepared source and resets its position.
     */
    public void stop(boolean reset) {
        if (mediaPlayer != null) {
            mediaPlayer.stop(reset);
        }
    }

    /**
     * Also detaches the playing-state listener; mediaPlayer still holds the released instance
     * until resetPlayer replaces it.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            listener = null;
        }
    }

    /*
     * 创建播放器
     */
    private void createPlayer() {
        mediaPlayer = ExoPlayerFactory.newSimpleInstance(AudioHelper.getContext());
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(AudioHelper.getContext(),
                Util.getUserAgent(AudioHelper.getContext(), AudioHelper.getContext().getString(R.string.app_name)));

        File downloadDirectory = new File(AudioHelper.getContext()
                .getExternalCacheDir().getAbsolutePath(), "audio");

        Log.d("AudioPlayer", "PlayerWrapper() "+" cache file:" + downloadDirectory.getAbsolutePath());
        // Cache lives in an "audio" folder of the external cache directory and is capped at 1024 *
        // 1024 * 512 bytes (512 MiB), evicting the least recently used data beyond that.
        simpleCache = new SimpleCache(downloadDirectory,
                new LeastRecentlyUsedCacheEvictor(1024 * 1024 * 512));
        dataSourceFactory = new CacheDataSourceFactory(simpleCache, defaultDataSourceFactory);

        // Keys cache entries by the full uri string; only preload passes this factory.
        cacheKeyFactory = new CacheKeyFactory() {
            @Override
            public String buildCacheKey(DataSpec dataSpec) {
                return dataSpec.uri.toString();
            }
        };


    }

    /**
     * description：重置播放器
     */
    public void resetPlayer() {
        // Cancelling first keeps a pending restart from running against the new player.
        if (delayRunnable != null) {
            handler.removeCallbacks(delayRunnable);
        }
        mediaPlayer.stop(true);
        mediaPlayer.release();
        // The new player has no source and none of the old listeners, myEventListener included;
        // callers must prepare and attach listeners again.
        mediaPlayer = ExoPlayerFactory.newSimpleInstance(AudioHelper.getContext());
    }

    /**
     * description：设置延迟开始任务
     *
     * @param timeInterval 时间间隔    ms为单位
     */
    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    /**
     * description：设置播放状态监听
     *
     * @param listener 播放器播放状态监听
     */
    public void setIsPlayingChangedListener(IsPlayingChangedListener listener) {
        this.listener = listener;

    }

    /**
     * description：设置播放列表某一项开始播放的监听
     *
     * @param audioListPlayListener 播放列表某一项开始播放的监听
     */
    public void setAudioListPlayListener(AudioListPlayListener audioListPlayListener) {
        this.audioListPlayListener = audioListPlayListener;

    }


    /**
     * 获取当前播放音频地址
     *
     * @return 当前播放音频地址
     */
    public String getmCurrentUrl() {
        return mCurrentUrl;
    }

    /**
     * description：连续播放整个播放列表的内容
     * 任务的状态可暂停
     *
     * @param audioList  需要播放的播放列表
     * @param _position 从第几个开始播
     */
    public void playAudioList(List<String> audioList, int _position, boolean isRecycle) {
        if (ListUtil.isEmpty(audioList)) {
            return;
        }
        currentAudioList = audioList;
        audioListPosition = _position;
        this.isTaskGoOn = true;
        this.isRecycle = isRecycle;


        // Skips empty entries from _position onward; callers must give a list that has a non-empty
        // entry at or after _position.
        while (audioListPosition < currentAudioList.size() && TextUtils.isEmpty(currentAudioList.get(audioListPosition))) {
            audioListPosition++;

        }
        // Unlike playWithTimes there is no http or file branch; every entry is parsed directly as
        // a uri.
        mCurrentMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(currentAudioList.get(audioListPosition)));
        mediaPlayer.prepare(mCurrentMediaSource);
        mediaPlayer.setPlayWhenReady(true);
        // One shared listener is removed before it is added, so list playback never gets duplicate
        // callbacks on the same player.
        if (myEventListener == null) {
            myEventListener = new MyEventListener();
        } else {
            mediaPlayer.removeListener(myEventListener);
        }
        mediaPlayer.addListener(myEventListener);

    }




    /**
     * Used by playWithTimes to report an end of playback or an error as well as each playing-state
     * change.
     */
    public interface DefaultPlayingChangedListener extends IsPlayingChangedListener {
        void isPlayingComplete();
    }

    /**
     * 播放状态改变的监听
     */
    public interface IsPlayingChangedListener {
        void isPlayingChanged(boolean isPlaying);
    }

    /**
     * Called with the index and url each time the player reaches the ready state during list
     * playback, which can happen more than once for one item.
     */
    public interface AudioListPlayListener {
        void onAudioItemPlay(int position, String url);
    }

    class MyEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The end of an item moves the list on; ready reports the current item, but only while
            // the task has not been paused.
            if (playbackState == Player.STATE_ENDED) {

                handleNext(currentAudioList, isRecycle);

            } else if (playbackState == Player.STATE_READY) {
                if (audioListPlayListener != null && isTaskGoOn) {
                    audioListPlayListener.onAudioItemPlay(audioListPosition, currentAudioList.get(audioListPosition));
                }
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }


    }


    /**
     * Moves to the next non-empty entry by recursion. Example: for [a, "", c] at position 0, the
     * end of a moves to 1, which is empty, so it recurses to 2 and schedules c. Past the end the
     * index wraps to 0; with isRecycle the list replays from its first non-empty entry, otherwise
     * the list is dropped and playback ends.
     */
    private void handleNext(List<String> audioList, boolean isRecycle) {
        audioListPosition++;
        if (audioListPosition < audioList.size()) {

            if (TextUtils.isEmpty(audioList.get(audioListPosition))) {
                handleNext(audioList, isRecycle);
            } else {
                delayPlay(audioList);
            }

        } else {
            audioListPosition = 0;
            if (isRecycle && TextUtils.isEmpty(audioList.get(audioListPosition))) {
                handleNext(audioList, isRecycle);
            } else {
                if (isRecycle) {
                    delayPlay(audioList);
                } else {
                    // With the list cleared, pauseCurrentAudioList returns without doing anything.
                    currentAudioList = null;
                }
            }

        }
    }

    private void delayPlay(final List<String> audioList) {
        // Reads audioListPosition when it runs, not when it is posted.
        delayRunnable = () -> {
            mCurrentMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(audioList.get(audioListPosition)));
            mediaPlayer.prepare(mCurrentMediaSource);
            mediaPlayer.setPlayWhenReady(isTaskGoOn);
        };
        handler.postDelayed(delayRunnable, timeInterval);
    }

    /*
     *
     * description：暂停当前列表
     *
     *
     */
    public void pauseCurrentAudioList() {
        if (ListUtil.isEmpty(currentAudioList) || mediaPlayer == null) {
            return;
        }
        // Stops and replaces the player and cancels the pending next item, so resuming means
        // calling playAudioList again.
        resetPlayer();
        isTaskGoOn = false;
    }

    /**
     * description：刷新当前列表
     *
     *
     * @param currentAudioList  数据源
     */
    public void refreshAudioList(List<String> currentAudioList) {
        // Swaps the list without touching the index or the player; the next step reads the new
        // list at audioListPosition + 1.
        this.currentAudioList = currentAudioList;
    }
}
