/*
 * Copies the launching intent's "isStartMain" boolean extra into LoginNewActivity's isStartMain
 * field when ARouter injects that activity.
 */
package com.mirira.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginNewActivity substitute = (LoginNewActivity)target;
    // An absent extra leaves the field unchanged, because its current value is passed as the
    // default.
    substitute.isStartMain = substitute.getIntent().getBooleanExtra("isStartMain", substitute.isStartMain);
  }
}
