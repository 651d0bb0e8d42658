/*
 * Keeps the running Application in a static field so code without a Context can reach one, then
 * starts the managers.
 */
package com.obvovel

import android.app.Application
import android.content.Context
import com.obvovel.libs.customer.operations.SeniorManager

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        SeniorManager.initManagers()
    }

    companion object {
        /**
         * Reading it before onCreate sets it throws, since it is lateinit.
         */
        private lateinit var instance: MainApplication

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
