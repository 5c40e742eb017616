<html><body><h1>Download</h1></body></html>
