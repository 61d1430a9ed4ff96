// Stand-in for the maker's view models (com.utils.library): plain androidx ViewModels.
package com.utils.library.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

class NoViewModel : BaseViewModel()
