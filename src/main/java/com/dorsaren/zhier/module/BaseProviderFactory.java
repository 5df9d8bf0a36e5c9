/*
 * Adapts AppModule.provideBase to Dagger's Factory for UserPrefs and refuses a null result. It
 * does no caching itself; the ScopedProvider that AppComponentImpl wraps around it does.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.base.UserPrefs;

import dagger.internal.Factory;

public final class BaseProviderFactory implements Factory<UserPrefs> {
     private final AppModule appModule;

       public BaseProviderFactory(AppModule appModule) {  
       assert appModule != null;
       this.appModule = appModule;
   }

       @Override
   public UserPrefs get() {  
       return provideBase();
   }

       public UserPrefs provideBase() {  
       UserPrefs provided = appModule.provideBase();
       // A null from the module becomes an immediate NullPointerException instead of a null
       // injection.
       if (provided == null) {  
           throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
       }
       return provided;
   }

       public static Factory<UserPrefs> create(AppModule appModule) {  
       return new BaseProviderFactory(appModule);
   }
}
