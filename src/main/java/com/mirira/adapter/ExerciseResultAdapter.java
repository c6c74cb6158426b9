/*
 * Shows an exercise result screen as one list: row 0 is a header with the score, time and a
 * message, and each later row maps to mData at position minus one, drawn as a category count row
 * or a word row by the bean's type. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * rely on that one-row shift. Tapping a word row opens a word detail screen over the IDs of every
 * word row. The header's share and gift buttons report to an OnGetGiftClickListener set through
 * setOnGetGiftClickListener.
 */
package com.mirira.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.mirira.utils.WordUtils;

import java.util.ArrayList;
import java.util.List;

public class ExerciseResultAdapter extends RecyclerView.Adapter<QjyViewHolder> {

    /**
     * Row types: type_count and type_word are compared with ExerciseAllListBean.type, while
     * type_head is private and is used only for position 0.
     */
    public static final int type_count = 1;
    public static final int type_word = 2;
    private static final int type_head = 3;

    private final List<ExerciseAllListBean> mData;

    /**
     * May be null; then the gift icon's visibility is left as the layout set it.
     */
    private final ExerciseResultBean.PointInfoBean pointInfoBean;

    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * Picks the header message: 1, 2, 3 and 4 each have their own text, and other values set no
     * message.
     */
    private final int fromType;
    /**
     * Shown after the time label as given, with no formatting.
     */
    private final String timeOrScore;
    /**
     * Percentage of right answers shown in the rate text; exactly 100 counts as a full score.
     */
    private final int mRightRate;

    private final boolean isFirstIn;
    /**
     * Number of cleared wrong words, shown in the header for fromType 4 and for fromType 1 when
     * isFirstIn is false.
     */
    private final int totalCleared;

    /**
     * Passes 0 for totalCleared, so the cleared counts in the header read 0 when fromType is 1 or
     * 4.
     */
    public ExerciseResultAdapter(Context context, List<ExerciseAllListBean> data, int rightRate, int fromType, String timeOrScore, boolean isFirstIn, ExerciseResultBean.PointInfoBean pointInfoBean) {
        this(context, data, rightRate, fromType, timeOrScore, 0, isFirstIn, pointInfoBean);
    }

    /**
     * data may be null, which leaves only the header row. The list is held, not copied, so later
     * changes to it need a notify call before they show.
     */
    public ExerciseResultAdapter(Context context, List<ExerciseAllListBean> data, int rightRate, int fromType, String timeOrScore, int totalCleared, boolean isFirstIn, ExerciseResultBean.PointInfoBean pointInfoBean) {
        this.mContext = context;
        mData = data;
        this.fromType = fromType;
        this.timeOrScore = timeOrScore;
        mRightRate = rightRate;
        this.totalCleared = totalCleared;
        this.isFirstIn = isFirstIn;
        inflater = LayoutInflater.from(context);
        this.pointInfoBean = pointInfoBean;
    }

    @Override
    public QjyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == type_head) {
            View headView = inflater.inflate(R.layout.item_exercise_result_head, parent, false);
            return new HeadHolder(headView);
        } else if (viewType == type_count) {
            View countView = inflater.inflate(R.layout.item_exercise_result_count, parent, false);
            return new CountHolder(countView);
        } else if (viewType == type_word) {
            View wordView = inflater.inflate(R.layout.item_exercise_result_word, parent, false);
            return new WordHolder(wordView);
        } else {
            View countView = inflater.inflate(R.layout.item_exercise_result_count, parent, false);
            return new CountHolder(countView);
        }
    }

    @Override
    public void onBindViewHolder(QjyViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == type_count) {
            CountHolder countHolder = (CountHolder) holder;
            // position - 1 undoes the header shift.
            countHolder.refreshView(mData.get(position - 1));
        } else if (viewType == type_word) {
            WordHolder wordHolder = (WordHolder) holder;
            wordHolder.refreshView(mData.get(position - 1));

            // The ID list is rebuilt from mData on each tap, using the position captured at bind
            // time. Example: with data [count, word A, word B, count, word C], tapping C at
            // adapter position 5 matches data index 4, so the IDs are [A, B, C] and index is 2.
            holder.itemView.setOnClickListener(v -> {
                ArrayList<String> list = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < mData.size(); i++) {
                    ExerciseAllListBean bean = mData.get(i);
                    if (bean.type == 2){
                        if (i == position - 1) {
                            index = list.size();
                        }
                        list.add(bean.id + "");
                    }
                }
                // index is the tapped row's place in the word-only list.
                WordNewDetailActivity.start(mContext, list, index, 8);
            });

        } else if (viewType == type_head) {
            HeadHolder countHolder = (HeadHolder) holder;
            countHolder.refreshView();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the first row is always the header; data rows are shifted by one
        if (position == 0) {
            return type_head;
        }
        return mData.get(position - 1).type;
    }

    @Override
    public int getItemCount() {
        // A null list still yields one row, so the header is shown.
        return mData != null ? mData.size() + 1 : 1;
    }

    class HeadHolder extends QjyViewHolder {

        private LinearLayout headLl;
        private TextView rate;
        private TextView rightTv;
        private TextView message;
        private ImageView ivGift;
        private CommonTitleBar titleBar;

        public HeadHolder(View itemView) {
            super(itemView);
            headLl = itemView.findViewById(R.id.exercise_result_head_ll);
            rate = itemView.findViewById(R.id.exercise_result_rate);
            rightTv = itemView.findViewById(R.id.exercise_result_right);
            message = itemView.findViewById(R.id.exercise_result_message);
            ivGift = itemView.findViewById(R.id.iv_result_gift);
            titleBar = itemView.findViewById(R.id.exercise_result_head_title_bar);
        }

        /**
         * The steps run in order, so the fromType checks at the end overwrite the full-score
         * message. For example, with mRightRate 100, fromType 1 and isFirstIn false, the
         * cleared-count message replaces the full-score one.
         */
        public void refreshView() {
            titleBar.setRightImageResource(R.mipmap.icon_exercise_result_share_white);
            titleBar.setOnRightClickListener(v -> {
                if (onGetGiftClickListener != null){
                    onGetGiftClickListener.onShareBtnClicker();
                }
            });
            if (pointInfoBean != null){
                if (pointInfoBean.show_icon == 1){
                    ivGift.setVisibility(View.VISIBLE);
                    ivGift.setOnClickListener(v -> onGetGiftClickListener.onGetGiftClicker(ivGift, pointInfoBean.points));
                } else {
                    ivGift.setVisibility(View.GONE);
                }
            }
            // Three rate bands: exactly 100, 60 up to 99, and below 60. Each band sets the same
            // background, and only the full-score band sets a message.
            if (mRightRate - 100 == 0) {
                headLl.setBackgroundResource(R.mipmap.bg_exercise_result_60_more);
                if (fromType == 1) {
                    message.setText("错词全部消灭掉了，优秀~");

                } else if (fromType == 2) {
                    message.setText("优秀哦，继续保持~");

                }
            } else if ((mRightRate - 60) >= 0 && (100 - mRightRate) > 0) {
                headLl.setBackgroundResource(R.mipmap.bg_exercise_result_60_more);

            } else {
                headLl.setBackgroundResource(R.mipmap.bg_exercise_result_60_more);
            }

            rate.setText("正确率：" + mRightRate + "%");
            rightTv.setVisibility(View.VISIBLE);

            rightTv.setText("用时：" + timeOrScore);

            if (fromType == 1 && !isFirstIn) {
                message.setText("总共消灭了" + totalCleared + "个错词哦~");
            } else if (fromType == 2) {
                rightTv.setText("用时：" + timeOrScore);
            } else if (fromType == 3) {
                message.setText("错词不可怕，快来消灭它");
            } else if (fromType == 4) {
                // fromType 4 replaces the rate text set above with the cleared count.
                rate.setText("成功消除" + totalCleared + "个错词");
            }
        }
    }

    class CountHolder extends QjyViewHolder {

        private ImageView countIv;
        private TextView countTv;
        private ExerciseAllListBean countBean;

        public CountHolder(View itemView) {
            super(itemView);
            countIv = itemView.findViewById(R.id.item_exercise_result_count_iv);
            countTv = itemView.findViewById(R.id.item_exercise_result_count_tv);
        }

        /**
         * exerciseType 1, 2 and 3 pick the icon and label; other values leave the recycled row's
         * earlier icon and text.
         */
        public void refreshView(ExerciseAllListBean bean) {
            countBean = bean;
            if (countBean.exerciseType == 1) {
                countIv.setImageResource(R.mipmap.icon_exercise_wrong);
                countTv.setText("错误单词 " + countBean.count + "个");
            } else if (countBean.exerciseType == 2) {
                countIv.setImageResource(R.mipmap.icon_exercise_phnics);
                countTv.setText("趣拼读 " + countBean.count + "个");
            } else if (countBean.exerciseType == 3) {
                countIv.setImageResource(R.mipmap.icon_exercise_not_do);
                countTv.setText("未做单词 " + countBean.count + "个");
            }
        }
    }

    class WordHolder extends QjyViewHolder {
        private ExerciseAllListBean wordBean;
        private TextView wordTv;
        private TextView meanTv;

        public WordHolder(View itemView) {
            super(itemView);
            wordTv = itemView.findViewById(R.id.item_exercise_result_word_tv);
            meanTv = itemView.findViewById(R.id.item_exercise_result_mean_tv);
        }

        /**
         * Without an American or British pronunciation, only the definition is shown. Otherwise
         * WordUtils.defaultPron picks one, and it is put between slashes before the definition, as
         * in "/pron/ definition".
         */
        public void refreshView(ExerciseAllListBean bean) {
            wordBean = bean;
            wordTv.setText(wordBean.entry.entry_text);
            if (TextUtils.isEmpty(wordBean.entry.ame_pron) && TextUtils.isEmpty(wordBean.entry.bre_pron)) {
                meanTv.setText(WordUtils.getWordDefinition(wordBean.definition));
            } else {
                meanTv.setText("/" + WordUtils.defaultPron(wordBean.entry.ame_pron, wordBean.entry.bre_pron) + "/ " + WordUtils.getWordDefinition(wordBean.definition));
            }
        }
    }

    /**
     * Null until set; the share button checks for null before calling it.
     */
    private OnGetGiftClickListener onGetGiftClickListener;

    public void setOnGetGiftClickListener(OnGetGiftClickListener onGetGiftClickListener) {
        this.onGetGiftClickListener = onGetGiftClickListener;
    }

    /**
     * Header callbacks: a tap on the gift icon passes the icon view and pointInfoBean.points, and
     * the title bar's right button reports a share tap.
     */
    public interface OnGetGiftClickListener {
        void onGetGiftClicker(ImageView imageView, float points);

        void onShareBtnClicker ();
    }

}
