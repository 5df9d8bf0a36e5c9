/*
 * Loads the user's collected articles and adds or removes a collection through ApiService. Each
 * request fills the inherited requestParams after prepareParams and signs it with SignUtils as the
 * last step. The call runs on the RxJava io scheduler, and the result is delivered on the Android
 * main thread. Success and failure go to the view, and the subscription is kept through
 * addDisposable.
 */
package com.dorsaren.zhier.ui.activity.userinfo.collect;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

public class CollectPresenter extends BasePresenter<CollectContract.View>
    implements CollectContract.Presenter {

  /**
   * Passed as the first argument to showError so the view can tell which request failed: 1 for
   * loading the list, 2 for adding or removing a collection.
   */
  public final static int LOAD_ERROR_CODE = 1;

  public final static int DELETE_ERROR_CODE = 2;

  /**
   * Built once per presenter from the shared RetrofitClient instance.
   */
  private ApiService service = RetrofitClient.getInstance().create(ApiService.class);


  public CollectPresenter(CollectContract.View view) {
    super(view);
  }

  @Override public void release() {

  }

  @Override public void loadCollects(String order, String type, int page_size, int page) {
    // prepareParams runs first, and the sign is put last. It is computed over the map as it
    // stands, so a parameter added after it would not be covered.
    prepareParams();

    requestParams.put("order", order);
    requestParams.put("type", type);
    requestParams.put("page_size", page_size);
    requestParams.put("page", page);

    requestParams.put("sign", SignUtils.sign(requestParams));

    Observable<RestBaseBean> observable = service.getCollectedArticles(requestParams);

    addDisposable(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver() {
          @Override public void onNext(@NonNull Object res) {
            handleResult((RestBaseBean) res);
          }

          @Override public void onError(@NonNull Throwable t) {
            // The view can be gone by the time the response arrives. Each callback checks for null
            // before reporting.
            if (getView() != null) {
              // A transport failure has no server code, so -1 is passed along with a user-facing
              // message built from the exception.
              getView().showError(LOAD_ERROR_CODE,
                  ExceptionMessages.toUserMessage(t),
                  -1);
            }
          }

          @Override public void onComplete() {

          }

          // A successful response hands its data payload to showData. Otherwise the server's
          // message and code go to showError.
          private void handleResult(@NonNull RestBaseBean t) {
            if (getView() != null) {
              if (t.isRequestSuccess()) {
                getView().showData(t.getData());
              } else {
                getView().showError(LOAD_ERROR_CODE, t.getMsg(), t.getCode());
              }
            }
          }
        }));
  }

  /**
   * "ADD" calls collectArticle; any other type calls uncollectArticle. The type itself is not
   * sent, only article_id and the sign. Both outcomes report success through onDeleteSuccess.
   */
  @Override public void updateCollect(int article_id, String type) {
    prepareParams();
    requestParams.put("article_id", article_id);

    requestParams.put("sign", SignUtils.sign(requestParams));

    Observable<RestBaseBean> observable;
    if (type.equals("ADD")) {
      observable = service.collectArticle(requestParams);
    } else {
      observable = service.uncollectArticle(requestParams);
    }

    addDisposable(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver() {
          @Override public void onNext(@NonNull Object res) {
            handleResult((RestBaseBean) res);
          }

          @Override public void onError(@NonNull Throwable t) {
            if (getView() != null) {
              getView().showError(DELETE_ERROR_CODE,
                  ExceptionMessages.toUserMessage(t),
                  -1);
            }
          }

          @Override public void onComplete() {

          }

          private void handleResult(@NonNull RestBaseBean t) {
            if (getView() != null) {
              if (t.isRequestSuccess()) {
                getView().onDeleteSuccess();
              } else {
                getView().showError(DELETE_ERROR_CODE, t.getMsg(), t.getCode());
              }
            }
          }
        }));
  }
}
