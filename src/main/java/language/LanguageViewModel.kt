package language

import androidx.lifecycle.ViewModel

/** The language screen's view model; it holds no state. */
class LanguageViewModel : ViewModel()
