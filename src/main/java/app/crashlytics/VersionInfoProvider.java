/*
 * Works out which cross-platform runtime hosts the app from its packaged resources and assets. A
 * RuntimeInfo is built as an inner instance of a provider and first looks up a string resource.
 * When that resource's id is nonzero, the runtime is named Unity and the string is its version.
 * Otherwise, if a Flutter asset can be opened, the runtime is named Flutter with no version. With
 * neither found, both fields stay null.
 */
package app.crashlytics;

import android.content.Context;

import app.util.ResourceIds;

import java.io.IOException;
import java.io.InputStream;

public final class VersionInfoProvider {
    
    public final Context context;
    
    /**
     * Starts null, and nothing here assigns it, so a RuntimeInfo must be created elsewhere through
     * an existing provider.
     */
    public RuntimeInfo info;
    
    public VersionInfoProvider(Context context) {
        this.context = context;
        this.info = null;
    }
    
    public final class RuntimeInfo {
        
        public final String runtimeName;
        public final String runtimeVersion;
        
        public RuntimeInfo() {
            // A zero id is taken as "resource absent", and any nonzero id is trusted as the Unity
            // version string.
            int versionIdResource = ResourceIds.lookup(VersionInfoProvider.this.context, "com.google.firebase.crashlytics.unity_version", "string");
            if (versionIdResource != 0) {
                runtimeName = "Unity";
                runtimeVersion = VersionInfoProvider.this.context.getResources().getString(versionIdResource);
            } else {
                boolean isFlutter = false;
                if (VersionInfoProvider.this.context.getAssets() != null) {
                    // Flutter apps ship this asset; a failure to open or close it means not Flutter
                    try {
                        InputStream stream = VersionInfoProvider.this.context.getAssets().open("flutter_assets/NOTICES.Z");
                        if (stream != null) {
                            stream.close();
                        }
                        isFlutter = true;
                    } catch (IOException ignored) {}
                }
                
                if (isFlutter) {
                    runtimeName = "Flutter";
                } else {
                    // A null name with a null version means neither runtime was detected.
                    runtimeName = null;
                }
                runtimeVersion = null;
            }
        }
    }
}
