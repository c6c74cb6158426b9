/*
 * Presenter for the memory-training screens. Every request method follows the same path: show a
 * loading dialog, build parameters, wrap the model's request with RetrofitManager.doRequest, and
 * register the subscription with rxManager. On success it passes the result to mView, but only if
 * the current view implements the matching MemoryContract sub-interface; most callbacks then
 * dismiss the dialog in onComplete. The only shared state is lan and interval, which
 * getRememberPaper reads for test type 5, so setLan and setInterval have to be called before that
 * request.
 */
package com.mirira.module.memtool;

import com.google.gson.JsonObject;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.LibraryRoomSortBean;
import com.mirira.bean.ListenMemoryResourceBean;
import com.mirira.bean.MemoryAnswerModel;
import com.mirira.bean.MemoryBrainBookcaseBean;
import com.mirira.bean.MemoryBrainLibraryRoomBean;
import com.mirira.bean.MemoryBrainListLocationParamsBean;
import com.mirira.bean.MemoryBrainLocationBean;
import com.mirira.bean.MemoryBrainLocationSortBean;
import com.mirira.bean.MemoryToolListItemBean;
import com.mirira.bean.RememberPaperBean;
import com.mirira.bean.RememberResultBean;
import com.mirira.bean.TrainNumberCodeBean;
import com.mirira.bean.TrainSectionItemBean;
import com.mirira.bean.dto.ListDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * One presenter serves many different views. Each callback casts mView only after an instanceof
 * check, so a view that lacks the expected sub-interface silently receives no result instead of
 * throwing ClassCastException.
 */
public class MemoryPresenter extends MemoryContract.Presenter {

    /**
     * Set through setLan and sent only with paper requests whose test_type is 5. It stays null
     * until setLan is called, and the null is put into the map as is.
     */
    private String lan;
    /**
     * Set through setInterval and sent alongside lan for test_type 5 papers only. It keeps its
     * last value across requests until it is set again.
     */
    private String interval;

    /**
     * Loads the tool list for the home screen. Only an IndexView receives data.list; any other
     * view gets the dialog shown and dismissed with nothing displayed.
     */
    @Override
    public void getMemoryTools() {
        // The dialog is shown before the request is subscribed, so the matching dismiss in
        // onComplete must run for the spinner to close.
        mView.showLoadingDialog();
        // The request is added to rxManager so its subscription is tracked with the presenter's
        // other requests rather than left running on its own.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getMemoryTools(), new RxObserverListener<ListDTO<MemoryToolListItemBean>>() {
            @Override
            public void onSuccess(ListDTO<MemoryToolListItemBean> data) {
                if (mView instanceof MemoryContract.IndexView) {//首页的工具数据
                    ((MemoryContract.IndexView) mView).showTools(data.list);
                }
            }

            @Override
            public void onComplete() {
                // super.onComplete runs first so the base listener's completion handling comes
                // before the dialog is dismissed.
                super.onComplete();
                // mView is checked for null here because completion can arrive after the view has
                // been detached, and calling dismissDialog on null would throw.
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    /**
     * Fetches one page of training sections filtered by test_type. For example, ("1", 2, 20) sends
     * test_type "1", page_num 2 and page_size 20; the page numbering base is left to the server.
     */
    @Override
    public void getTrainSectionList(String test_type, int page_num, int page_size) {
        mView.showLoadingDialog();
        // A fresh map is built for each call, so parameters from an earlier page never leak into a
        // later request.
        Map<String, Object> params = new HashMap<>();
        params.put("test_type", test_type);
        params.put("page_num", page_num);
        params.put("page_size", page_size);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getTrainSectionList(params), new RxObserverListener<ListDTO<TrainSectionItemBean>>() {
            @Override
            public void onSuccess(ListDTO<TrainSectionItemBean> data) {
                // Only the list inside the ListDTO is forwarded, so any paging metadata in the DTO
                // is not passed to the view here.
                if (mView instanceof MemoryContract.TrainSectionView) {
                    ((MemoryContract.TrainSectionView) mView).showTrainSectionList(data.list);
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

    /**
     * Requests a memory paper. Four keys are always sent; test_type 5 adds two more from the
     * presenter's fields.
     */
    @Override
    public void getRememberPaper(int test_type, int memory_num, int memory_time, int aux_line) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("test_type", test_type);
        params.put("memory_num", memory_num);
        params.put("memory_time", memory_time);
        params.put("aux_line", aux_line);
        // For test_type 5 the map holds six entries: test_type, memory_num, memory_time, aux_line,
        // interval and lan. Any other type, such as 3, sends only the first four.
        if (5 == test_type) {
            // interval and lan come from fields rather than parameters, so their values are
            // whatever the last setInterval and setLan calls stored.
            params.put("interval", interval);
            params.put("lan", lan);
        }
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getRememberPaper(params), new RxObserverListener<RememberPaperBean>() {
            @Override
            public void onSuccess(RememberPaperBean data) {
                if (mView instanceof MemoryContract.PaperView) {
                    ((MemoryContract.PaperView) mView).showPaperInfo(data);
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

    /**
     * Loads the number-memory code table. Unlike getMemoryTools, the whole ListDTO is handed to
     * the view rather than just its list.
     */
    @Override
    public void getNumBerMemoryCode() {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getNumBerMemoryCode(), new RxObserverListener<ListDTO<TrainNumberCodeBean>>() {
            @Override
            public void onSuccess(ListDTO<TrainNumberCodeBean> data) {
                if (mView instanceof MemoryContract.NumberMemoryCodeView) {
                    ((MemoryContract.NumberMemoryCodeView) mView).getNumBerMemoryCodeView(data);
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

    /**
     * Submits the user's answers as the model object itself, with no parameter map. The JSON reply
     * is ignored, and success is signalled to an AnswerView with no data.
     */
    @Override
    public void commitMemoryData(MemoryAnswerModel answerModel) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.commitMemoryData(answerModel), new RxObserverListener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject o) {
                if (mView instanceof MemoryContract.AnswerView) {
                    ((MemoryContract.AnswerView) mView).commitDataSuccess();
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

    /**
     * Fetches the result detail of one paper, identified by paper_id, for an AnswerDeTailView.
     */
    @Override
    public void getAnswerDetail(int paper_id) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("paper_id", paper_id);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getAnswerDetail(params), new RxObserverListener<RememberResultBean>() {
            @Override
            public void onSuccess(RememberResultBean resultBean) {
                if (mView instanceof MemoryContract.AnswerDeTailView) {
                    ((MemoryContract.AnswerDeTailView) mView).showAnswerDetail(resultBean);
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

    /**
     * Saves a note on a paper. The note string goes into the map unchanged, so an empty or null
     * note is sent as given.
     */
    @Override
    public void commitRememberNote(int paper_id, String note) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("paper_id", paper_id);
        params.put("note", note);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.commitRememberNote(params), new RxObserverListener<Object>() {
            // Receives the unwrapped payload and hands it straight to the detail view.
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof MemoryContract.AnswerDeTailView) {
                    ((MemoryContract.AnswerDeTailView) mView).commitRememberNoteView(response);
                }
            }

            // This overload takes the whole response envelope. It defers to the base handling
            // first, then shows the envelope's message as a centred toast, so the user sees the
            // server's text as well as the view update.
            @Override
            public void onSuccess(BaseHttpResponse<Object> response) {
                super.onSuccess(response);
                // response.message is shown as is; what the toast shows when the server sends no
                // message depends on ToastUtils.
                ToastUtils.showCenterToast(response.message);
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


    /**
     * Lists the library rooms. The whole ListDTO goes to a MemoryBrainLibraryView.
     */
    @Override
    public void getMemoryBrainLibraryRoomList() {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getMemoryBrainLibraryRoomList(), new RxObserverListener<ListDTO<MemoryBrainLibraryRoomBean>>() {
            @Override
            public void onSuccess(ListDTO<MemoryBrainLibraryRoomBean> data) {
                if (mView instanceof MemoryContract.MemoryBrainLibraryView) {
                    ((MemoryContract.MemoryBrainLibraryView) mView).getMemoryBrainLibraryRoomListView(data);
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

    /**
     * Creates a library room from caller-built parameters. The presenter adds no keys of its own,
     * so the caller must supply every field the server expects.
     */
    @Override
    public void addMemoryBrainLibraryRoom(Map<String, Object> params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.addMemoryBrainLibraryRoom(params), new RxObserverListener<MemoryBrainLibraryRoomBean>() {
            @Override
            public void onSuccess(MemoryBrainLibraryRoomBean response) {
                if (mView instanceof MemoryContract.MemoryBrainLibraryView) {
                    ((MemoryContract.MemoryBrainLibraryView) mView).addMemoryBrainLibraryRoomView(response);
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

    /**
     * Deletes the room identified by train_house_id. The view is told only that the delete
     * succeeded, with no payload.
     */
    @Override
    public void deleteMemoryBrainLibraryRoom(String train_house_id) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.deleteMemoryBrainLibraryRoom(train_house_id), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (mView instanceof MemoryContract.MemoryBrainLibraryView) {
                    ((MemoryContract.MemoryBrainLibraryView) mView).deleteMemoryBrainLibraryRoomView();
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

    /**
     * Updates a room. The id travels separately from the field map, and the server's updated bean
     * is returned to the view.
     */
    @Override
    public void editMemoryBrainLibraryRoom(String train_house_id, Map<String, Object> params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.editMemoryBrainLibraryRoom(train_house_id, params), new RxObserverListener<MemoryBrainLibraryRoomBean>() {
            @Override
            public void onSuccess(MemoryBrainLibraryRoomBean response) {
                if (mView instanceof MemoryContract.MemoryBrainLibraryView) {
                    ((MemoryContract.MemoryBrainLibraryView) mView).editMemoryBrainLibraryRoomView(response);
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

    /**
     * Lists the bookcases inside the room given by train_house_id for a MemoryBrainBookcaseView.
     */
    @Override
    public void getMemoryBrainBookcaseList(String train_house_id) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getMemoryBrainBookcaseRoomList(train_house_id), new RxObserverListener<ListDTO<MemoryBrainBookcaseBean>>() {
            @Override
            public void onSuccess(ListDTO<MemoryBrainBookcaseBean> data) {
                if (mView instanceof MemoryContract.MemoryBrainBookcaseView) {
                    ((MemoryContract.MemoryBrainBookcaseView) mView).getMemoryBrainBookcaseRoomListView(data);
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

    /**
     * Creates a bookcase from caller-supplied parameters and passes the created bean back to the
     * bookcase view.
     */
    @Override
    public void addMemoryBrainBookcase(Map<String, Object> params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.addMemoryBrainBookcaseRoom(params), new RxObserverListener<MemoryBrainBookcaseBean>() {
            @Override
            public void onSuccess(MemoryBrainBookcaseBean response) {
                if (mView instanceof MemoryContract.MemoryBrainBookcaseView) {
                    ((MemoryContract.MemoryBrainBookcaseView) mView).addMemoryBrainBookcaseRoomView(response);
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

    /**
     * Deletes a bookcase. The id parameter keeps the name train_house_id but is passed to the
     * bookcase delete request.
     */
    @Override
    public void deleteMemoryBrainBookcase(String train_house_id) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.deleteMemoryBrainBookcaseRoom(train_house_id), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (mView instanceof MemoryContract.MemoryBrainBookcaseView) {
                    ((MemoryContract.MemoryBrainBookcaseView) mView).deleteMemoryBrainBookcaseRoomView();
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

    /**
     * Updates a bookcase. This request can be started from either the bookcase list or the
     * location list.
     */
    @Override
    public void editMemoryBrainBookcase(String train_house_id, Map<String, Object> params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.editMemoryBrainBookcaseRoom(train_house_id, params), new RxObserverListener<MemoryBrainBookcaseBean>() {
            @Override
            public void onSuccess(MemoryBrainBookcaseBean response) {
                // The bookcase view is tested first, so a view implementing both interfaces is
                // notified only through MemoryBrainBookcaseView.
                if (mView instanceof MemoryContract.MemoryBrainBookcaseView) {
                    ((MemoryContract.MemoryBrainBookcaseView) mView).editMemoryBrainBookcaseRoomView(response);
                } else if (mView instanceof MemoryContract.MemoryBrainLocationView) {
                    ((MemoryContract.MemoryBrainLocationView) mView).editMemoryBrainBookcaseRoomView(response);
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

    /**
     * Lists the locations on the bookcase given by bookcase_id for a MemoryBrainLocationView.
     */
    @Override
    public void getMemoryBrainLocationList(String bookcase_id) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getMemoryBrainLocationList(bookcase_id), new RxObserverListener<ListDTO<MemoryBrainLocationBean>>() {
            @Override
            public void onSuccess(ListDTO<MemoryBrainLocationBean> data) {
                if (mView instanceof MemoryContract.MemoryBrainLocationView) {
                    ((MemoryContract.MemoryBrainLocationView) mView).getMemoryBrainLocationListView(data);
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

    /**
     * Adds a single location. The result goes to the edit-location view, not to the list view.
     */
    @Override
    public void addMemoryBrainLocation(Map<String, Object> params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.addMemoryBrainLocation(params), new RxObserverListener<MemoryBrainLocationBean>() {
            @Override
            public void onSuccess(MemoryBrainLocationBean response) {
                if (mView instanceof MemoryContract.MemoryBrainEditLocationView) {
                    ((MemoryContract.MemoryBrainEditLocationView) mView).addMemoryBrainLocationView(response);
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

    /**
     * Adds several locations in one request using a parameter bean instead of a map, and forwards
     * the untyped reply to the edit-location view.
     */
    @Override
    public void addMemoryBrainLocations(MemoryBrainListLocationParamsBean bean) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.addMemoryBrainLocations(bean), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mView instanceof MemoryContract.MemoryBrainEditLocationView) {
                    ((MemoryContract.MemoryBrainEditLocationView) mView).addMemoryBrainLocationsView(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    /**
     * Deletes one location by id. The list view is notified without a payload so it can refresh
     * itself.
     */
    @Override
    public void deleteMemoryBrainLocation(String location_id) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.deleteMemoryBrainLocation(location_id), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (mView instanceof MemoryContract.MemoryBrainLocationView) {
                    ((MemoryContract.MemoryBrainLocationView) mView).deleteMemoryBrainLocationView();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    /**
     * Updates one location and gives the edit-location view the bean the server returns.
     */
    @Override
    public void editMemoryBrainLocation(String location_id, Map<String, Object> params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.editMemoryBrainLocation(location_id, params), new RxObserverListener<MemoryBrainLocationBean>() {
            @Override
            public void onSuccess(MemoryBrainLocationBean response) {
                if (mView instanceof MemoryContract.MemoryBrainEditLocationView) {
                    ((MemoryContract.MemoryBrainEditLocationView) mView).editMemoryBrainLocationView(response);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    /**
     * Sends a new location order for the given train_house_id. The ordering itself travels in the
     * sort bean.
     */
    @Override
    public void sortMemoryBrainLocation(String train_house_id, MemoryBrainLocationSortBean params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.sortMemoryBrainLocation(train_house_id, params), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (mView instanceof MemoryContract.MemoryBrainLocationView) {
                    ((MemoryContract.MemoryBrainLocationView) mView).sortMemoryBrainLocationView();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.dismissDialog();
            }
        }));
    }

    /**
     * Requests temporary upload credentials. The type argument is not sent to the server; it is
     * only echoed back to the view so the callback can tell which upload asked for them.
     */
    @Override
    public void getUploadOss(Map<String, String> params, int type) {
        mView.showLoadingDialog();
        // The double cast goes through the raw Map type to reinterpret Map<String, String> as
        // Map<String, Object>. Generics are erased at runtime, so the same map object is passed on
        // without conversion.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getUploadOss((Map<String, Object>) (Map) params), new RxObserverListener<OssStsBean>() {
            @Override
            public void onSuccess(OssStsBean data) {
                // Only the edit-location view receives the credentials, together with the caller's
                // type value.
                if (mView instanceof MemoryContract.MemoryBrainEditLocationView) {
                    ((MemoryContract.MemoryBrainEditLocationView) mView).getUploadOssView(data, type);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    /**
     * Saves a new library room order from the sort bean. A MemoryBrainLibraryView is told that
     * sorting finished, without data.
     */
    @Override
    public void getLibrarySort(LibraryRoomSortBean params) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getLibrarySort(params), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (mView instanceof MemoryContract.MemoryBrainLibraryView) {
                    ((MemoryContract.MemoryBrainLibraryView) mView).librarySortView();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // This callback closes the indicator through hideLoading rather than
                // dismissDialog.
                mView.hideLoading();
            }
        }));
    }

    /**
     * Fetches the listening-memory resources with no loading dialog and no completion handling, so
     * nothing on screen changes until the result arrives.
     */
    @Override
    public void getListenMemoryResource() {
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getListenMemoryResource(), new RxObserverListener<ListenMemoryResourceBean>() {
            @Override
            public void onSuccess(ListenMemoryResourceBean response) {
                if (mView instanceof MemoryContract.ListenMemoryView) {
                    ((MemoryContract.ListenMemoryView) mView).getListenResourceView(response);
                }
            }
        }));
    }

    /**
     * Must be called before getRememberPaper with test_type 5 for the value to be included.
     */
    public void setLan(String lan) {
        this.lan = lan;
    }

    /**
     * Must be called before getRememberPaper with test_type 5; the value is sent as the interval
     * parameter.
     */
    public void setInterval(String interval) {
        this.interval = interval;
    }
}
