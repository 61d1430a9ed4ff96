// Stand-in for the maker's base screen (com.utils.library): inflates the binding, takes the view model from
// a ViewModelProvider, then sets up the views and loads the data.
package com.utils.library.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.utils.library.viewmodel.BaseViewModel;

public abstract class AbstractBaseFragment<VB extends ViewBinding, VM extends BaseViewModel> extends Fragment {
    private VB binding;
    private VM viewModel;

    protected abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract Class<VM> getViewModelClass();

    protected void setupViews(View view, Bundle savedInstanceState) {}

    protected void initData(View view, Bundle bundle) {}

    public VB getBinding() { return binding; }

    public VM getViewModel() { return viewModel; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view, savedInstanceState);
        initData(view, getArguments());
    }
}
