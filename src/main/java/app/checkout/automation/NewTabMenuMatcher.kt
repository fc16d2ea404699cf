package app.checkout.automation

/**
 * Matches a browser's new-tab menu; BrowserRegistry keys one by browser package name.
 */
class NewTabMenuMatcher
