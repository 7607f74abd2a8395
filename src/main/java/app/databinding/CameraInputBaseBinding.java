/*
 * Base for a camera-input layout binding. It holds the layout's single TextureView, captured once
 * at construction, and a slot for the camera view model whose storage is decided by the subclass
 * setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.home.camerainput.CameraInputViewModel;

public abstract class CameraInputBaseBinding extends ViewDataBinding {

    protected CameraInputViewModel mCameraInput;
    public abstract void setCameraInput(CameraInputViewModel CameraInput);

    public final android.view.TextureView textureView;
    protected CameraInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.TextureView textureView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textureView = textureView;
    }
}
