package di

import network.LogProviderLazy
import tracking.UserSettings

internal object SdkConfigFactory : () -> UserSettings {
    override fun invoke() = UserSettings(ServiceLocator.context, LogProviderLazy())
}
