/*
 * Defines the contract for the entity-card screens: the view callbacks each screen implements, the
 * Model operations that return server replies as Observables, and the Presenter actions the
 * screens trigger. EntityCardModel supplies the Model; list replies arrive wrapped in ListDTO
 * inside BaseHttpResponse.
 */
package com.mirira.module.entitycard;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.CardStageEditionBean;
import com.mirira.bean.CardWordBookBean;
import com.mirira.bean.EntityCardBean;
import com.mirira.bean.ExchangeGoodsBean;
import com.mirira.bean.StudyCardExchangeBean;
import com.mirira.bean.StudyMemberRightsBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UserInfoDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 实体卡
  */
public interface EntityCardContract {

    interface ProfileView extends IBaseView {

        void getProfile();

    }

    interface StudyMemberRightsView extends IBaseView {

        void StudyMemberRights();

    }

    /**
     * Receives the server's reply to a study-card exchange.
     */
    interface StudyCardExchangeView extends IBaseView {

        void studyCardExchange(StudyCardExchangeBean result);

    }

    /**
     * Shows two lists, stage editions and word books, and also receives a goods exchange result,
     * just as CardDetailView does.
     */
    interface SelectWordBookView extends IBaseView {

        void showStageEditionList(List<CardStageEditionBean> list);

        void showBookList(List<CardWordBookBean> list);

        void exchangeGoodsSuccess(ExchangeGoodsBean result);
    }

    interface CardDetailView extends IBaseView {

        void showGoodsList(List<ExchangeGoodsBean> list);

        void exchangeGoodsSuccess(ExchangeGoodsBean result);
    }

    /**
     * exchangeCardError takes no argument, so the view learns only that a card exchange failed,
     * not why.
     */
    interface CardListView extends IBaseView {

        void showCardList(List<EntityCardBean> list);

        void exchangeCardSuccess(EntityCardBean result);

        void exchangeCardError();
    }


    /**
     * The operations are package-private and abstract, so any implementation must live in this
     * package; those taking a map send it as the request body.
     */
    abstract class Model<API> extends BaseModel<API> {
        abstract Observable<BaseHttpResponse<ListDTO<EntityCardBean>>> getEntityCardList();

        abstract Observable<BaseHttpResponse<EntityCardBean>> exchangeCard(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<ExchangeGoodsBean>>> getExchangeGoodsList(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ExchangeGoodsBean>> exchangeGoods(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<ListDTO<CardStageEditionBean>>> getWordStageEditionList();

        abstract Observable<BaseHttpResponse<ListDTO<CardWordBookBean>>> getWordBookList(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<StudyCardExchangeBean>> studyCardExchange(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<StudyMemberRightsBean>> studyMemberRights();

        abstract Observable<BaseHttpResponse<UserInfoDTO>> getMyProfileAndSetting();

    }


    /**
     * Presenter is typed against IBaseView rather than one of the views above, and against the raw
     * Model. Its actions take plain strings or a map and return nothing, so any result must reach
     * a screen through a view callback.
     */
    abstract class Presenter extends BasePresenter<IBaseView, Model> {

        public abstract void getEntityCardList();

        public abstract void exchangeCard(String productValue, String code);

        public abstract void getExchangeGoodsList(String categoryId);

        public abstract void exchangeGoods(String code1, String code2);


        public abstract void getWordStageEditionList();

        public abstract void getWordBookList(String categoryId, String typeId);

        public abstract void studyCardExchange(Map<String, Object> map);

        public abstract void studyMemberRights();

        public abstract void getMyProfileAndSetting();



    }
}
