/*
 * Binds each quiz item's photo and two name fields in a list, in one of two modes fixed at
 * construction. In review mode the fields are made non-focusable: one shows the correct full name
 * and the other shows the stored answer, colored part by part against it. In edit mode each
 * field's text watcher writes the typed text back into the list's bean and sets its correctness
 * flag. A shared focus index records which field last gained focus, so that setNextForce can move
 * focus forward and rebind the whole list.
 */
package com.mirira.adapter;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

public class PhotoAnswerAdapter extends BaseQuickAdapter<RememberPaperBean.ListBean, QjyViewHolder> {
    private boolean isCanEdit;
    /**
     * Encodes the focused field as row*2 for the first name and row*2+1 for the last name; for
     * example the last-name field of row 3 is 7. It starts at 0, so the first row's first-name
     * field takes focus on the first bind.
     */
    private int currentFocusPosition;

    public PhotoAnswerAdapter(List<RememberPaperBean.ListBean> data, boolean isCanEdit) {
        super(R.layout.item_photo_answer, data);
        this.isCanEdit = isCanEdit;
    }

    @Override
    protected void convert(QjyViewHolder helper, RememberPaperBean.ListBean item) {
        if (item != null) {
            SimpleDraweeView photo = helper.getView(R.id.photo);
            photo.setImageURI(item.img);
            if (!isCanEdit) {
                EditText firstNameTv = helper.getView(R.id.first_name);
                EditText lastNameTv = helper.getView(R.id.last_name);
                // Passing isCanEdit, which is false in this branch, stops both fields from taking
                // focus or input.
                lastNameTv.setFocusable(isCanEdit);
                firstNameTv.setFocusable(isCanEdit);
                lastNameTv.setBackgroundResource(R.color.transparent);
                firstNameTv.setBackgroundResource(R.color.transparent);
                lastNameTv.setHint("");
                firstNameTv.setHint("");
                // The last-name field shows the correct name, first then last, joined by a space.
                lastNameTv.setText(item.first_name + " " + item.last_name);
                // Each answer part goes in a font tag with one color when it differs from the
                // correct part and another when it matches; a differing part that is empty shows
                // "--". The comparison is exact and case-sensitive.
                firstNameTv.setText(Html.fromHtml((!TextUtils.equals(item.first_name, item.answer_first_name) ? ("<font color='#f15249'> " + (TextUtils.isEmpty(item.answer_first_name) ? "--" : item.answer_first_name) + "</font>") : ("<font color='#8494ff'> " + (item.answer_first_name) + "</font>")) + " " + (!TextUtils.equals(item.last_name, item.answer_last_name) ? ("<font color='#f15249'> " + (TextUtils.isEmpty(item.answer_last_name) ? "--" : item.answer_last_name) + "</font>") : ("<font color='#8494ff'> " + (item.answer_last_name) + "</font>"))));
            } else {
                EditText firstNameTv = helper.getView(R.id.first_name);
                EditText lastNameTv = helper.getView(R.id.last_name);
                // After setNextForce or any other full rebind, this restores focus to whichever
                // field the shared index names.
                if (currentFocusPosition == helper.getAdapterPosition() * 2) {
                    firstNameTv.requestFocus();
                } else if (currentFocusPosition == helper.getAdapterPosition() * 2 + 1) {
                    lastNameTv.requestFocus();
                }
                RememberPaperBean.ListBean listBean = getData().get(helper.getAdapterPosition());
                // The watcher from an earlier bind is kept in the view tag. Removing it first
                // stops a recycled view from writing this row's text into the bean it was bound to
                // before, and keeps the setText calls below from firing an old watcher.
                if (firstNameTv.getTag() instanceof TextWatcher) {
                    firstNameTv.removeTextChangedListener((TextWatcher) firstNameTv.getTag());
                }
                if (lastNameTv.getTag() instanceof TextWatcher) {
                    lastNameTv.removeTextChangedListener((TextWatcher) lastNameTv.getTag());
                }
                // The text is set before the new watchers are added, so filling the field does not
                // itself update the bean.
                firstNameTv.setText(item.answer_first_name);
                lastNameTv.setText(item.answer_last_name);
                TextWatcher firstTextWatcher = (new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Non-empty text is stored as the answer; cleared text resets the answer
                        // to null and marks it wrong. Otherwise the flag comes from comparing
                        // item's stored answer with its correct first name.
                        String firstName = firstNameTv.getText().toString();
                        if (!TextUtils.isEmpty(firstName)) {
                            listBean.answer_first_name = firstName;
                            if (TextUtils.equals(item.answer_first_name, item.first_name)) {
                                listBean.is_correct_first = true;
                            } else {
                                listBean.is_correct_first = false;
                            }
                        } else {
                            listBean.answer_first_name = null;
                            listBean.is_correct_first = false;
                        }

                    }
                });

                TextWatcher lastTextWatcher = (new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // This follows the same rule as the first-name watcher, using the
                        // last-name answer, correct last name and flag.
                        String lastName = lastNameTv.getText().toString();
                        if (!TextUtils.isEmpty(lastName)) {
                            listBean.answer_last_name = lastName;
                            if (TextUtils.equals(item.answer_last_name, item.last_name)) {
                                listBean.is_correct_last = true;
                            } else {
                                listBean.is_correct_last = false;
                            }
                        } else {
                            listBean.answer_last_name = null;
                            listBean.is_correct_last = false;
                        }

                    }
                });

                // Each field writes its own encoded index when it gains focus, using the holder's
                // current position, so the index follows the user's taps.
                firstNameTv.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        currentFocusPosition = helper.getAdapterPosition() * 2;
                    }
                });
                lastNameTv.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        currentFocusPosition = helper.getAdapterPosition() * 2 + 1;
                    }
                });

                firstNameTv.addTextChangedListener(firstTextWatcher);
                lastNameTv.addTextChangedListener(lastTextWatcher);
                // Tagging the new watchers lets the next bind of this view find and remove them.
                firstNameTv.setTag(firstTextWatcher);
                lastNameTv.setTag(lastTextWatcher);
            }
        }
    }

    /**
     * Advances focus in the order first name, last name, then the next row's first name, wrapping
     * to 0 past the last field; with 4 rows, index 7 becomes 8 and wraps to 0. The full rebind
     * lets convert call requestFocus on the field the new index names.
     */
    public void setNextForce() {
        currentFocusPosition = currentFocusPosition + 1;
        if (currentFocusPosition == getData().size() * 2) {
            currentFocusPosition = 0;
        }
        notifyDataSetChanged();
    }
}
