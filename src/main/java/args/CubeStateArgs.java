package args;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * Arguments of the manual input destination (nav_graph's manualInputFragment): a cube state to
 * start from and its size, both optional.
 */
public class CubeStateArgs implements NavArgs {
    @Nullable
    private final String cubeState;
    @Nullable
    private final String cubeSize;

    private CubeStateArgs(@Nullable String cubeState, @Nullable String cubeSize) {
        this.cubeState = cubeState;
        this.cubeSize = cubeSize;
    }

    @NonNull
    public static CubeStateArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(CubeStateArgs.class.getClassLoader());
        return new CubeStateArgs(bundle.getString("cube_state"), bundle.getString("cube_size"));
    }

    @Nullable
    public String getCubeState() {
        return cubeState;
    }

    @Nullable
    public String getCubeSize() {
        return cubeSize;
    }
}
