/*
 * Loads one page of push messages. It shows a loading dialog, builds the paging map, runs the
 * model's request through RetrofitManager.doRequest and registers it with rxManager. On success it
 * passes the list to the view, and on completion it closes the dialog.
 */
package com.mirira.module.message;

import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.ExtraMapBean;
import com.mirira.bean.dto.ListDTO;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter extends MessageContract.Presenter {
    @Override
    public void getPushMessageList(int pageNum, int pageSize) {
        mView.showLoadingDialog();
        Map<String, Object> request = new HashMap<>();
        // Page values go in as Integer objects; for pageNum 2 and pageSize 20 the map holds
        // page_num=2 and page_size=20.
        request.put("page_num", pageNum);
        request.put("page_size", pageSize);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getPushMessageList(request),
                new RxObserverListener<ListDTO<ExtraMapBean>>() {
                    @Override
                    public void onSuccess(ListDTO<ExtraMapBean> data) {
                        // instanceof is also false for a null view, so a missing view, or one
                        // without MessageListView, gets nothing.
                        if(mView instanceof MessageContract.MessageListView){
                            ((MessageContract.MessageListView)mView).showMessageList(data.list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissDialog();
                        }
                    }
                }));
    }
}
