// Stand-in for ExoPlayer 2's Bundleable and its Creator (a_2).
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface f_2 {
    interface a_2 {
        f_2 f(Bundle bundle);
    }
}
