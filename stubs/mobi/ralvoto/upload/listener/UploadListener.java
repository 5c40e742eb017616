// Stand-in for the maker's upload library: told when AppUploader is done.
package mobi.ralvoto.upload.listener;

public interface UploadListener {
	void onUploadFinished(boolean success);
}
