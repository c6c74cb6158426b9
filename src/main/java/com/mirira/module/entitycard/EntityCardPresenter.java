/*
 * Drives the entity-card and study-card screens. Each public method asks mModel for a request,
 * wraps it with an RxObserverListener in RetrofitManager.doRequest, and registers the result with
 * rxManager; all but getMyProfileAndSetting first show a loading dialog. Results reach a screen
 * only through sub-interfaces of EntityCardContract: each callback checks which view interface the
 * attached mView implements and drops the result when none matches, so one presenter class serves
 * the card list, card detail, word-book picker, study-card and profile screens.
 * getMyProfileAndSetting works differently: it stores the profile app-wide and reports failures to
 * a login splash view.
 */
package com.mirira.module.entitycard;

import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.application.QjyApp;
import com.mirira.bean.CardStageEditionBean;
import com.mirira.bean.CardWordBookBean;
import com.mirira.bean.EntityCardBean;
import com.mirira.bean.ExchangeGoodsBean;
import com.mirira.bean.StudyCardExchangeBean;
import com.mirira.bean.StudyMemberRightsBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.module.login.LoginContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method except getMyProfileAndSetting calls mView.showLoadingDialog() before any null
 * check, so a view must be attached when it is called; only the asynchronous callbacks allow for a
 * null view.
 */
public class EntityCardPresenter extends EntityCardContract.Presenter {
    @Override
    public void getEntityCardList() {
        mView.showLoadingDialog();
        // The subscription that doRequest returns is handed to rxManager, so the presenter keeps
        // hold of each in-flight request.
        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(
                        mModel.getEntityCardList()
                        , new RxObserverListener<ListDTO<EntityCardBean>>() {
                            @Override
                            public void onSuccess(ListDTO<EntityCardBean> bean) {
                                // The list goes only to a CardListView, and bean.list is passed on
                                // unchanged, so an empty or null list is left for the view to
                                // handle.
                                if (mView instanceof EntityCardContract.CardListView) {
                                    ((EntityCardContract.CardListView) mView).showCardList(bean.list);
                                }
                            }

                            @Override
                            public void onComplete() {
                                // The base completion handling runs first; the dialog is then
                                // closed only if a view is still attached, because completion can
                                // arrive after mView has been cleared.
                                super.onComplete();
                                if (mView != null) {
                                    mView.dismissDialog();
                                }
                            }
                        }));
    }

    @Override
    public void exchangeCard(String cardText, String key) {
        mView.showLoadingDialog();
        // The card code goes under card_text and the key argument under password; for example,
        // exchangeCard("ABC", "1234") sends {card_text=ABC, password=1234}.
        Map<String, Object> map = new HashMap<>();
        map.put("card_text", cardText);
        map.put("password", key);

        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(
                        mModel.exchangeCard(map)
                        , new RxObserverListener<EntityCardBean>() {
                            @Override
                            public void onSuccess(EntityCardBean bean) {
                                if (mView instanceof EntityCardContract.CardListView) {
                                    ((EntityCardContract.CardListView) mView)
                                            .exchangeCardSuccess(bean);
                                }
                            }

                            @Override
                            public void onBusinessError(ErrorBean dto) {
                                // The base listener's handling runs first, then a CardListView is
                                // told through exchangeCardError, which takes no argument, so the
                                // ErrorBean details do not reach the view from here.
                                super.onBusinessError(dto);
                                if (mView instanceof EntityCardContract.CardListView) {
                                    ((EntityCardContract.CardListView) mView).exchangeCardError();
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

    @Override
    public void getExchangeGoodsList(String cardText) {
        mView.showLoadingDialog();
        // Only card_text is sent, so the goods returned depend only on which card is given.
        Map<String, Object> map = new HashMap<>();
        map.put("card_text", cardText);

        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(
                        mModel.getExchangeGoodsList(map)
                        , new RxObserverListener<ListDTO<ExchangeGoodsBean>>() {
                            @Override
                            public void onSuccess(ListDTO<ExchangeGoodsBean> bean) {
                                if (mView instanceof EntityCardContract.CardDetailView) {
                                    ((EntityCardContract.CardDetailView) mView)
                                            .showGoodsList(bean.list);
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

    @Override
    public void exchangeGoods(String cardText, String goodsId) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("card_text", cardText);
        // The chosen goods id goes under item_id, next to the card_text that names the card being
        // spent.
        map.put("item_id", goodsId);

        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(
                        mModel.exchangeGoods(map)
                        , new RxObserverListener<ExchangeGoodsBean>() {
                            @Override
                            public void onSuccess(ExchangeGoodsBean bean) {
                                // Two kinds of screen can receive this result, and CardDetailView
                                // is checked first, so a view that implements both interfaces gets
                                // only the CardDetailView callback.
                                if (mView instanceof EntityCardContract.CardDetailView) {
                                    ((EntityCardContract.CardDetailView) mView)
                                            .exchangeGoodsSuccess(bean);
                                } else if (mView instanceof EntityCardContract.SelectWordBookView) {
                                    ((EntityCardContract.SelectWordBookView) mView).exchangeGoodsSuccess(bean);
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

    @Override
    public void getWordStageEditionList() {
        // No request parameters are sent; the returned list goes to a SelectWordBookView through
        // showStageEditionList.
        mView.showLoadingDialog();

        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(
                        mModel.getWordStageEditionList()
                        , new RxObserverListener<ListDTO<CardStageEditionBean>>() {
                            @Override
                            public void onSuccess(ListDTO<CardStageEditionBean> bean) {
                                if (mView instanceof EntityCardContract.SelectWordBookView) {
                                    ((EntityCardContract.SelectWordBookView) mView)
                                            .showStageEditionList(bean.list);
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

    @Override
    public void getWordBookList(String stageId, String editionId) {
        mView.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // Both ids go into the map exactly as given, with no null or empty check; HashMap accepts
        // null values, so a null id is stored as a null entry.
        params.put("stage_id", stageId);
        params.put("edition_id", editionId);

        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(
                        mModel.getWordBookList(params)
                        , new RxObserverListener<ListDTO<CardWordBookBean>>() {
                            @Override
                            public void onSuccess(ListDTO<CardWordBookBean> bean) {
                                // The word books for the requested stage and edition go only to a
                                // SelectWordBookView, which may also receive the stage/edition
                                // list and the exchangeGoods result.
                                if (mView instanceof EntityCardContract.SelectWordBookView) {
                                    ((EntityCardContract.SelectWordBookView) mView)
                                            .showBookList(bean.list);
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
     * 学习卡兑换会员权益
     */
    @Override
    public void studyCardExchange(Map<String, Object> params) {
        // The params map goes to the model untouched, so the caller has to supply every request
        // field.
        mView.showLoadingDialog();
        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(
                        mModel.studyCardExchange(params), new RxObserverListener<StudyCardExchangeBean>() {
                            @Override
                            public void onSuccess(StudyCardExchangeBean bean) {
                                // The full StudyCardExchangeBean is handed to a
                                // StudyCardExchangeView, unlike studyMemberRights below.
                                if (mView instanceof EntityCardContract.StudyCardExchangeView) {
                                    ((EntityCardContract.StudyCardExchangeView) mView).studyCardExchange(bean);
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
     * 学习卡会员权益
     */
    @Override
    public void studyMemberRights() {
        mView.showLoadingDialog();
        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(
                        mModel.studyMemberRights(), new RxObserverListener<StudyMemberRightsBean>() {
                            @Override
                            public void onSuccess(StudyMemberRightsBean bean) {
                                // A StudyMemberRightsView gets only a call with no argument; this
                                // callback does not pass on the StudyMemberRightsBean that the
                                // request returned.
                                if (mView instanceof EntityCardContract.StudyMemberRightsView) {
                                    ((EntityCardContract.StudyMemberRightsView) mView).StudyMemberRights();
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

    @Override
    public void getMyProfileAndSetting() {
        // Unlike the other requests, this one shows no loading dialog and overrides no onComplete,
        // so there is nothing to close when it ends.
        rxManager.addObserver(
                RetrofitManager.getInstance().doRequest(
                        mModel.getMyProfileAndSetting(), new RxObserverListener<UserInfoDTO>() {
                            @Override
                            public void onSuccess(UserInfoDTO bean) {
                                // The profile is stored through QjyApp.setUserInfo before any view
                                // is told, so it is already set when getProfile, which takes no
                                // argument, runs.
                                QjyApp.setUserInfo(bean);
                                if (mView instanceof EntityCardContract.ProfileView) {
                                    ((EntityCardContract.ProfileView) mView).getProfile();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // These error callbacks check LoginContract.SplashView, not an
                                // EntityCardContract view. A transport failure passes the
                                // Throwable to errorToken, while the business-error path below
                                // passes null, so the splash view can tell the two apart by
                                // whether its argument is null.
                                super.onError(t);
                                if (mView instanceof LoginContract.SplashView) {
                                    ((LoginContract.SplashView) mView).errorToken(t);
                                }
                            }

                            @Override
                            public void onBusinessError(ErrorBean bean) {
                                super.onBusinessError(bean);
                                if (mView instanceof LoginContract.SplashView) {
                                    ((LoginContract.SplashView) mView).errorToken(null);
                                }
                            }
                        }));
    }
}
