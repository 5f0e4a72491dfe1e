package com.app.authentictor._import;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datastore.CallbackRouter;
import app.files.ui.BackClickListener;
import app.files.ui.FileListAdapter;
import app.files.ui.PermissionCallback;
import app.lock.ui.BaseLockActivity;
import app.util.Checks;

import app.sharing.BackgroundExecutor;
import app.subscribe.SubscribeTask;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import otp.authenticator.app.authentication.password.R;

/**
 * File picker that lists folders and .json files, starting at the external storage root.
 */
public final class ImportActivity extends BaseLockActivity {
    public static final int DEFAULT_STATE;
    public final Lazy rvPath;
    public final Lazy backButton;
    public String currentPath;
    public final FileListAdapter fileAdapter;

    public ImportActivity() {
        this.rvPath = LazyKt.lazy(new PermissionCallback(this, 4));
        this.backButton = LazyKt.lazy(new PermissionCallback(this, 0));
        // The root gets no parent row in refreshFileList.
        this.currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.fileAdapter = new FileListAdapter();
    }

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_import);

        // Xử lý sự kiện nút back
        ((View) backButton.getValue()).setOnClickListener(new BackClickListener(0, this));

        // Cấu hình RecyclerView
        ((RecyclerView) rvPath.getValue()).setLayoutManager(new LinearLayoutManager(this));

        // Xử lý sự kiện khi nhấn vào một file hoặc thư mục
        CallbackRouter router = new CallbackRouter(1, this);
        FileListAdapter adapter = fileAdapter;
        // The listener is set before the adapter is attached, so the first clicks are already
        // routed.
        adapter.listener = router;
        ((RecyclerView) rvPath.getValue()).setAdapter(adapter);

        // Yêu cầu quyền từ người dùng
        requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionCallback(this, 3));
    }

    /**
     * Clears the list first so stale entries never remain. When shown, the parent folder is always
     * the first entry.
     */
    public final void refreshFileList() {
        FileListAdapter adapter = fileAdapter;
        adapter.files.clear();
        File file = new File(currentPath);

        // Thêm thư mục cha nếu không phải thư mục gốc
        if (!Checks.areEqualNullSafe(currentPath, Environment.getExternalStorageDirectory().getAbsolutePath()) && file.getParent() != null) {
            String parent = file.getParent();
            if (parent != null) {
                adapter.files.add(new File(parent));
                // showParent is true only when the first entry is the parent folder.
                adapter.showParent = true;
            }
        } else {
            adapter.showParent = false;
        }

        // Kiểm tra xem thư mục có rỗng không
        File[] tempList = file.listFiles();
        // For a null or empty listing nothing more is added.
        boolean isEmpty = (tempList == null || tempList.length == 0);
        if (!isEmpty) {
            // The folder is listed again, and this result may be null, so it is checked
            // separately.
            File[] allFiles = file.listFiles();
            ArrayList<File> fileList = null;
            // Chỉ lấy thư mục và file JSON
            if (allFiles != null) {
                ArrayList<File> filteredFiles = new ArrayList<>();
                fileList = filteredFiles;
                for (File f : allFiles) {
                    // Case-insensitive match, so "DATA.JSON" is kept. Locale.ROOT stops
                    // locale-specific lowercasing, such as the Turkish dotless i, from breaking
                    // the suffix test.
                    if (f.isDirectory() || f.getName().toLowerCase(Locale.ROOT).endsWith(".json")) {
                        filteredFiles.add(f);
                    }
                }
            }

            // Nếu không đọc được danh sách, dùng danh sách rỗng
            ArrayList adapterFiles = adapter.files;
            adapterFiles.addAll(fileList == null ? Collections.emptyList() : fileList);
        }
        adapter.refresh();
    }

    /**
     * A tapped row: a folder (or the parent row) is opened, a .json file is imported through the
     * settings import path (SubscribeTask case 2), with its toasts.
     */
    public final void openFile(File file) {
        if (file.isDirectory()) {
            currentPath = file.getAbsolutePath();
            refreshFileList();
        } else {
            BackgroundExecutor.executor.execute(new SubscribeTask(this, Uri.fromFile(file), new PermissionCallback(this, 1), new PermissionCallback(this, 2), 2));
        }
    }
}
