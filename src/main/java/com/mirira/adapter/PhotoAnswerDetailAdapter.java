/*
 * Binds each quiz item's photo and two name fields for a detail layout, in a review or edit mode
 * fixed at construction. Review mode makes the fields non-focusable, shows the correct full name
 * in one and the colored answer in the other, and shrinks each text by its length. Edit mode
 * attaches text watchers that copy typed text into the list's bean and set its correctness flag. A
 * shared focus index, set by focus listeners and advanced by setNextForce, decides which field
 * requests focus on each rebind.
 */
package com.mirira.adapter;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.QjyViewHolder;
import com.mirira.R;
import com.mirira.bean.RememberPaperBean;

import java.util.List;

public class PhotoAnswerDetailAdapter extends BaseQuickAdapter<RememberPaperBean.ListBean, QjyViewHolder> {
    private boolean isCanEdit;
    /**
     * Encodes the focused field as row*2 for the first name and row*2+1 for the last name; for
     * example row 2's first-name field is 4.
     */
    private int currentFocusPosition;

    public PhotoAnswerDetailAdapter(List<RememberPaperBean.ListBean> data, boolean isCanEdit) {
        super(R.layout.item_photo_answer_detail, data);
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
                // Passing isCanEdit, which is false here, makes both fields display-only.
                lastNameTv.setFocusable(isCanEdit);
                firstNameTv.setFocusable(isCanEdit);
                lastNameTv.setBackgroundResource(R.color.transparent);
                firstNameTv.setBackgroundResource(R.color.transparent);
                lastNameTv.setHint("");
                firstNameTv.setHint("");
                // The last-name field holds the correct name, first then last, joined by a space.
                lastNameTv.setText(item.first_name + " " + item.last_name);
                Editable lastNameText = lastNameTv.getText();
                // Sizes the text by its length: 9 or more characters give 9dip, exactly 8 give
                // 11dip, and 7 or fewer give 13dip. For example, "Ann Lee" has 7 characters and
                // stays at 13dip.
                if (lastNameText!=null && lastNameText.toString().length() >=9) {
                    lastNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                } else if (lastNameText!=null && lastNameText.toString().length() >7 && lastNameText.toString().length() <9 ){
                    lastNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                } else {
                    lastNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                }
                // Each answer part is colored by whether it matches the correct part exactly; a
                // differing part that is empty shows "--".
                firstNameTv.setText(Html.fromHtml((!TextUtils.equals(item.first_name, item.answer_first_name) ? ("<font color='#f15249'> " + (TextUtils.isEmpty(item.answer_first_name) ? "--" : item.answer_first_name) + "</font>") : ("<font color='#8494ff'> " + (item.answer_first_name) + "</font>")) + " " + (!TextUtils.equals(item.last_name, item.answer_last_name) ? ("<font color='#f15249'> " + (TextUtils.isEmpty(item.answer_last_name) ? "--" : item.answer_last_name) + "</font>") : ("<font color='#8494ff'> " + (item.answer_last_name) + "</font>"))));
                Editable firstNameText = firstNameTv.getText();
                // The answer field uses the same size steps, measured on the text as rendered from
                // the HTML, so the tags are not counted.
                if (firstNameText!=null && firstNameText.toString().length() >=9) {
                    firstNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                } else if (firstNameText!=null && firstNameText.toString().length() >7 && firstNameText.toString().length() <9 ){
                    firstNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                } else {
                    firstNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                }
            } else {
                EditText firstNameTv = helper.getView(R.id.first_name);
                EditText lastNameTv = helper.getView(R.id.last_name);
                // Requests focus for whichever of this row's fields the shared index names, which
                // is how setNextForce moves the cursor.
                if (currentFocusPosition == helper.getAdapterPosition() * 2) {
                    firstNameTv.requestFocus();
                } else if (currentFocusPosition == helper.getAdapterPosition() * 2 + 1) {
                    lastNameTv.requestFocus();
                }
                RememberPaperBean.ListBean listBean = getData().get(helper.getAdapterPosition());
                // Removes the watcher left in the tag by an earlier bind. Without this, a recycled
                // view would keep writing into its previous bean, and setText below would fire
                // that watcher.
                if (firstNameTv.getTag() instanceof TextWatcher) {
                    firstNameTv.removeTextChangedListener((TextWatcher) firstNameTv.getTag());
                }
                if (lastNameTv.getTag() instanceof TextWatcher) {
                    lastNameTv.removeTextChangedListener((TextWatcher) lastNameTv.getTag());
                }
                // The text is filled before the new watchers exist, so binding does not write back
                // into the bean.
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
                        // Non-empty text becomes the answer, with the flag set by comparing item's
                        // stored answer to its correct first name; empty text clears the answer to
                        // null and marks it wrong.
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
                        // The last name uses the same rule with its own answer, correct value and
                        // flag.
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

                // Gaining focus records this field's encoded index from the holder's current
                // position.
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
                // The tags let the next bind of this view remove exactly these watchers.
                firstNameTv.setTag(firstTextWatcher);
                lastNameTv.setTag(lastTextWatcher);
            }
        }
    }

    /**
     * Moves to the next field and wraps to 0 once the index reaches twice the row count; with 3
     * rows, index 5 becomes 6, then 0. Rebinding every row applies the new focus in convert.
     */
    public void setNextForce() {
        currentFocusPosition = currentFocusPosition + 1;
        if (currentFocusPosition == getData().size() * 2) {
            currentFocusPosition = 0;
        }
        notifyDataSetChanged();
    }
}
